/*
 * Builds four composable lambdas once, when the class is loaded. Each wraps a ComposableContent of
 * a different variant (15 to 18) under its own fixed integer key, and callers reuse these same
 * four instances through the static fields.
 */
package app.channel;

import d1.KeyedComposableLambda;

import app.epg.ComposableContent;

public abstract class IconSizeTokens {
    public static final KeyedComposableLambda lambda1;
    public static final KeyedComposableLambda lambda2;
    public static final KeyedComposableLambda lambda3;
    public static final KeyedComposableLambda lambda4;

    static {
        ComposableContent content1 = new ComposableContent(15);
        lambda1 = new KeyedComposableLambda(218493943, content1, false);
        ComposableContent content2 = new ComposableContent(16);
        lambda2 = new KeyedComposableLambda(1363023260, content2, false);
        ComposableContent content3 = new ComposableContent(17);
        lambda3 = new KeyedComposableLambda(1257893965, content3, false);
        ComposableContent content4 = new ComposableContent(18);
        lambda4 = new KeyedComposableLambda(-1697070460, content4, false);
    }
}
