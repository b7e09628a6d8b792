/*
 * Turns three strings into a category-detail route and navigates there on the stored
 * NavigationHost. The first two strings are required and are URL-encoded as UTF-8. The third is
 * optional; when it is absent, the literal text "null" goes into the route instead, which is the
 * same literal RouteDecoder reads back as a missing category tag. Every selector value runs
 * identical code, so the instances LaunchAction builds with 0 and with 2 behave alike.
 */
package app.profile.loading;

import destinations.CategoryDetailPath;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import navigation.NavigationHost;

public final class CategoryUrlEncoder implements Function3 {
    /**
     * Selector for the switch below. Cases 0, 1 and default have the same body, so its value does
     * not change the result.
     */
    public final int a;
    public final NavigationHost sink;

    public CategoryUrlEncoder(final NavigationHost sink, final int a) {
        this.a = a;
        this.sink = sink;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // URLEncoder.encode with a charset name declares the checked UnsupportedEncodingException.
        // The catch hands any throwable to rethrow, so it escapes without a throws clause on
        // invoke.
        try {
            final int a = this.a;
            final String s = (String)o;
            final String s2 = (String)o2;
            final String s3 = (String)o3;
            switch (a) {
                case 0: {
                    // These getClass calls throw NullPointerException for a null first or second
                    // argument before any encoding happens.
                    s.getClass();
                    s2.getClass();
                    // Encoding turns spaces into plus signs and escapes reserved characters, so
                    // "Action & Drama" becomes "Action+%26+Drama" and a slash or ampersand in a
                    // name cannot break the route.
                    final String encode = URLEncoder.encode(s, "UTF-8");
                    final String encode2 = URLEncoder.encode(s2, "UTF-8");
                    String encode3;
                    // A null third argument is written as the text "null" rather than being left
                    // out of the route.
                    if (s3 == null || (encode3 = URLEncoder.encode(s3, "UTF-8")) == null) {
                        encode3 = "null";
                    }
                    encode.getClass();
                    encode2.getClass();
                    NavigationHost.navigate(this.sink, CategoryDetailPath.CategoryDetail.buildRoute(encode, encode2, encode3));
                    return Unit.INSTANCE;
                }
                case 1: {
                    s.getClass();
                    s2.getClass();
                    final String encode4 = URLEncoder.encode(s, "UTF-8");
                    final String encode5 = URLEncoder.encode(s2, "UTF-8");
                    String encode6;
                    if (s3 == null || (encode6 = URLEncoder.encode(s3, "UTF-8")) == null) {
                        encode6 = "null";
                    }
                    encode4.getClass();
                    encode5.getClass();
                    NavigationHost.navigate(this.sink, CategoryDetailPath.CategoryDetail.buildRoute(encode4, encode5, encode6));
                    return Unit.INSTANCE;
                }
                default: {
                    s.getClass();
                    s2.getClass();
                    final String encode7 = URLEncoder.encode(s, "UTF-8");
                    final String encode8 = URLEncoder.encode(s2, "UTF-8");
                    String encode9;
                    if (s3 == null || (encode9 = URLEncoder.encode(s3, "UTF-8")) == null) {
                        encode9 = "null";
                    }
                    encode7.getClass();
                    encode8.getClass();
                    NavigationHost.navigate(this.sink, CategoryDetailPath.CategoryDetail.buildRoute(encode7, encode8, encode9));
                    return Unit.INSTANCE;
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
