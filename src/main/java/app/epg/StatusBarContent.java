/*
 * Replays CoroutineUtil.StatusBar from nine captured arguments and stored changed flags, acting as
 * a two-argument restart lambda. The Composer comes from the first argument.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.ProgressState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusBarContent implements Function2 {
    public final PlaylistInfo playlistState;
    public final boolean isLoading;
    public final XtreamValidationResult dialogState;
    public final ProgressState itemStyle;
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onSelect;
    public final int flags;

    /**
     * Four Function0 callbacks are stored in the order StatusBar takes them.
     */
    public StatusBarContent(PlaylistInfo playlistInfo, boolean z, XtreamValidationResult xtreamValidationResult, ProgressState progressState, String str, Function0 zeroArgFunction, Function0 zeroArgFunction2, Function0 zeroArgFunction3, Function0 zeroArgFunction4, int i) {
        this.playlistState = playlistInfo;
        this.isLoading = z;
        this.dialogState = xtreamValidationResult;
        this.itemStyle = progressState;
        this.title = str;
        this.onClick = zeroArgFunction;
        this.onLongClick = zeroArgFunction2;
        this.onDismiss = zeroArgFunction3;
        this.onSelect = zeroArgFunction4;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets bit 0 on the stored flags before they pass through updateChangedFlags. Keep the
        // four callbacks in this order, since they share a type.
        CoroutineUtil.StatusBar(this.playlistState, this.isLoading, this.dialogState, this.itemStyle, this.title, this.onClick, this.onLongClick, this.onDismiss, this.onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
