/*
 * Calls ChannelPreview.ContinueWatchingPreview with the captured items, callbacks, title, measures
 * and color map, always using Modifier.Companion as the modifier. The Composer comes from invoke,
 * and the second argument only has to be a non-null Integer.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelSectionLambda implements Function2 {
    public final float spacing;
    public final Function1 content;
    public final List items;
    public final String title;
    public final float padding;
    public final Function1 footer;
    public final float elevation;
    public final Map colors;

    public ChannelSectionLambda(List items, Function1 content, String title, float spacing, float padding, float elevation, Function1 footer, Map colors, int unused) {
        this.items = items;
        this.content = content;
        this.title = title;
        this.spacing = spacing;
        this.padding = padding;
        this.elevation = elevation;
        this.footer = footer;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // The flags argument is v0.v_2.H(1) on every call; no captured field affects it.
        int flags = v0.v_2.H(1);
        ChannelPreview.ContinueWatchingPreview(this.items, this.content, Modifier.Companion, this.title, this.spacing, this.padding, this.elevation, this.footer, this.colors, p, flags);
        return Unit.INSTANCE;
    }
}
