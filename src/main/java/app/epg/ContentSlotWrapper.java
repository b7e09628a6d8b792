/*
 * Re-invokes a group-card composable with arguments captured earlier, acting as a two-argument
 * restart lambda that receives a Composer. Kind 0 calls CoroutineUtil.coilGroupCard with owner as
 * a CoilResult; any other kind calls CategoryGroupCard with owner as a ContentType. This mirrors
 * the split in ChannelSearchContent.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.categories.ContentType;
import app.categories.TvProfileEditScreenKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentSlotWrapper implements Function2 {
    public final int kind;
    public final Enum owner;
    public final boolean enabled;
    public final boolean selected;
    public final int maxLines;
    public final float elevation;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Map options;
    public final int flags;

    /**
     * The last parameter is kind and the one before it is the caller's changed flags.
     */
    public ContentSlotWrapper(Enum r2, Map map, boolean z, boolean z2, int i, float f, Modifier modifier, Function0 zeroArgFunction, Function0 zeroArgFunction2, int i2, int i3) {
        this.kind = i3;
        this.owner = r2;
        this.options = map;
        this.enabled = z;
        this.selected = z2;
        this.maxLines = i;
        this.elevation = f;
        this.modifier = modifier;
        this.onClick = zeroArgFunction;
        this.onLongClick = zeroArgFunction2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 on the stored flags before they pass through updateChangedFlags; the same
        // value goes to whichever card is called.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.kind) {
            case 0:
                // The owner cast must match kind, or a ClassCastException is thrown here.
                CoroutineUtil.coilGroupCard((CoilResult) this.owner, this.options, this.enabled, this.selected, this.maxLines, this.elevation, this.modifier, this.onClick, this.onLongClick, composer, iUpdateChangedFlags);
                break;
            default:
                TvProfileEditScreenKt.CategoryGroupCard((ContentType) this.owner, this.options, this.enabled, this.selected, this.maxLines, this.elevation, this.modifier, this.onClick, this.onLongClick, composer, iUpdateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
