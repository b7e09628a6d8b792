/*
 * Renders a destination from the arguments stored in its navigation entry. Selector 0 reads
 * playlistUrl, categoryName and an optional categoryTag from the entry's bundle, URL-decodes them
 * as UTF-8 and shows CategoryPanel. Any other selector reads contentType and shows BrowseContent.
 * In both cases the Function0 passed on is an ActionCallback bound to the host, cached on the
 * composer and rebuilt only when the host instance changes. The stored Function1 goes to the
 * screen unchanged.
 */
package app.profile.loading;

import android.os.BaseBundle;

import app.background.ActionCallback;
import app.ui.ChannelComposablesKt;
import app.ui.playlist.BrowseScreenKt;

import arguments.IntentExtras;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import navigation.NavEntryHolder;
import navigation.NavigationHost;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import scopes.Snapshot;

public final class RouteDecoder implements Function4 {
    /**
     * 0 picks the category panel; every other value picks the browse screen.
     */
    public final int a;
    public final Function1 callbacks;
    public final NavigationHost receiver$0;

    public RouteDecoder(final Function1 callbacks, final NavigationHost receiver$0, final int a) {
        this.a = a;
        this.callbacks = callbacks;
        this.receiver$0 = receiver$0;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        // URLDecoder.decode with a charset name declares the checked UnsupportedEncodingException.
        // The catch rethrows any throwable unchecked, so invoke needs no throws clause.
        try {
            final int a = this.a;
            final Snapshot saveableStateHolder = (Snapshot)o;
            final NavEntryHolder entry = (NavEntryHolder)o2;
            final Composer composer = (Composer)o3;
            ((Integer)o4).getClass();
            switch (a) {
                case 0: {
                    saveableStateHolder.getClass();
                    entry.getClass();
                    final IntentExtras extras = entry.extras;
                    final BaseBundle a3 = extras.getBundle();
                    // playlistUrl and categoryName are both required. If the bundle, either key or
                    // either decoded value is missing, nothing is rendered and invoke still
                    // returns Unit.
                    if (a3 != null) {
                        final String playlistUrl = a3.getString("playlistUrl");
                        if (playlistUrl != null) {
                            // Decoding undoes CategoryUrlEncoder's encoding, so "Action+%26+Drama"
                            // comes back as "Action & Drama".
                            final String decode = URLDecoder.decode(playlistUrl, "UTF-8");
                            if (decode != null) {
                                final BaseBundle a4 = extras.getBundle();
                                if (a4 != null) {
                                    final String categoryName = a4.getString("categoryName");
                                    if (categoryName != null) {
                                        final String o7 = URLDecoder.decode(categoryName, "UTF-8");
                                        if (o7 != null) {
                                            final BaseBundle a5 = extras.getBundle();
                                            // Stays null unless a real tag is present, so the
                                            // panel receives null for a missing bundle, a missing
                                            // key or the literal "null".
                                            String decode2 = null;
                                            if (a5 != null) {
                                                String categoryTag = a5.getString("categoryTag");
                                                if (categoryTag != null) {
                                                    // the literal "null" marks a missing tag
                                                    if (categoryTag.equals("null")) {
                                                        categoryTag = null;
                                                    }
                                                    if (categoryTag != null) {
                                                        // For example, a stored tag "Top+Picks" is decoded
                                                        // to "Top Picks"; a stored "null" never reaches this
                                                        // call.
                                                        decode2 = URLDecoder.decode(categoryTag, "UTF-8");
                                                    }
                                                }
                                            }
                                            final ComposerImpl composerImpl2 = (ComposerImpl)composer;
                                            final NavigationHost receiver$0 = this.receiver$0;
                                            final boolean i2 = composerImpl2.changedInstance(receiver$0);
                                            Object o8 = composerImpl2.rememberedValue();
                                            if (i2 || o8 == ComposerEmpty.EMPTY) {
                                                // Selector 6 here and 7 in the browse branch give
                                                // different ActionCallback variants. Each is reused
                                                // until the host instance changes.
                                                o8 = new ActionCallback(receiver$0, 6);
                                                composerImpl2.updateRememberedValue(o8);
                                            }
                                            ChannelComposablesKt.CategoryPanel(decode, o7, decode2, this.callbacks, (Function0)o8, null, null, composerImpl2, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    saveableStateHolder.getClass();
                    entry.getClass();
                    final BaseBundle a2 = entry.extras.getBundle();
                    String o5;
                    // Without a bundle or a contentType key, the screen falls back to "MOVIE".
                    // Unlike the category values, contentType is not URL-decoded.
                    if (a2 == null || (o5 = a2.getString("contentType")) == null) {
                        o5 = "MOVIE";
                    }
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    final NavigationHost scope = this.receiver$0;
                    final boolean i = composerImpl.changedInstance(scope);
                    Object o6 = composerImpl.rememberedValue();
                    if (i || o6 == ComposerEmpty.EMPTY) {
                        o6 = new ActionCallback(scope, 7);
                        composerImpl.updateRememberedValue(o6);
                    }
                    BrowseScreenKt.BrowseContent(o5, this.callbacks, (Function0)o6, null, null, composerImpl, 0);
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
