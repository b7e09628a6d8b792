/*
 * Adapts a composable two-argument call into SettingsScreens.SourceItem for one playlist. It
 * forwards the playlist, the dynamic color flag, five callbacks and the modifier captured at
 * construction.
 */
package app.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.content.PlaylistWithStats;
import runtime.ComposablesKt;
import runtime.Composer;
import ui.Modifier;

public final class ContentHostLambda implements Function2 {
    public final PlaylistWithStats playlist;
    public final boolean dynamicColor;
    public final Function0 content;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function0 onBack;
    public final Function1 state;
    public final Modifier modifier;


    public ContentHostLambda(PlaylistWithStats playlist, boolean dynamicColor, Function0 content, Function0 onTertiary, Function0 onQuaternary, Function0 onBack, Function1 state, Modifier modifier, int flags) {
        this.playlist = playlist;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.onBack = onBack;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // SourceItem receives flags derived by updateChangedFlags from a fixed constant rather
        // than from the incoming value, so every call passes the same flags.
        int changedFlags = ComposablesKt.updateChangedFlags(100663681);
        // Fields are passed straight through, so the callbacks SourceItem sees are the exact
        // objects given to the constructor.
        SettingsScreens.SourceItem(this.playlist, dynamicColor, this.content, this.onTertiary, onQuaternary, onBack, this.state, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
