/*
 * A composable content callback with two layouts. The Map-based constructor sets type 0, and
 * invoke then forwards to ChannelItem.groupedItems; the List-and-TrackInfo constructor sets type
 * 1, and invoke then forwards to v0.b_2.c. The loosely typed fields hold whatever types the chosen
 * constructor supplied, and invoke casts them back by type. Both paths pass the composer and
 * v_2.H(changed | 1).
 */
package app.channel.ui2;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.channel.TrackInfo;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v0.v_2;

public final class ChannelListContent implements Function2 {
    /**
     * Fixed by the constructor used: 0 for grouped Map content, 1 for List content. It decides how
     * the Object and Function fields are cast in invoke.
     */
    public final int type;
    /**
     * Holds a Map under type 0 and a List under type 1.
     */
    public final Object items;
    public final Object list;
    /**
     * Function1 under type 0 and TrackInfo under type 1; secondary is likewise Function2 or
     * TrackInfo.
     */
    public final Object primary;
    public final Object secondary;
    public final Function1 onClick;
    public final Function1 onAction;
    /**
     * Function2 under type 0 and Function0 under type 1, which is why the field has the common
     * Function type.
     */
    public final Function handler;
    public final Modifier modifier;
    public final int changed;

    public ChannelListContent(List items, List list, TrackInfo primary, TrackInfo secondary, Function1 onClick, Function1 onAction, Function0 handler, Modifier modifier, int changed) {
        this.type = 1;
        this.items = items;
        this.list = list;
        this.primary = primary;
        this.secondary = secondary;
        this.onClick = onClick;
        this.onAction = onAction;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.type) {
            case 0: {
                Map itemMap = (Map)this.items;
                List itemList = (List)this.list;
                Function1 primaryCallback = (Function1)this.primary;
                Function2 secondaryCallback = (Function2)this.secondary;
                Function2 handlerCallback = (Function2)this.handler;
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).getClass();
                // The low bit is forced on before v_2.H; for example, a stored changed of 6 gives
                // v_2.H(7).
                int flags = v_2.H(this.changed | 1);
                // onClick and onAction come before the primary, secondary and handler callbacks
                // here, matching the order of this type's constructor.
                ChannelItem.groupedItems(itemMap, itemList, this.onClick, this.onAction, primaryCallback, secondaryCallback, handlerCallback, this.modifier, composer, flags);
                break;
            }
            default: {
                TrackInfo primaryTrack = (TrackInfo)this.primary;
                TrackInfo secondaryTrack = (TrackInfo)this.secondary;
                Function0 handlerCallback = (Function0)this.handler;
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).getClass();
                int flags = v_2.H(this.changed | 1);
                v0.b_2.c(((List)this.items), ((List)this.list), primaryTrack, secondaryTrack, this.onClick, this.onAction, handlerCallback, this.modifier, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs from the List constructor: onClick and onAction come before primary
     * and secondary, so callers must follow each signature separately.
     */
    public ChannelListContent(Map items, List list, Function1 onClick, Function1 onAction, Function1 primary, Function2 secondary, Function2 handler, Modifier modifier, int changed) {
        this.type = 0;
        this.items = items;
        this.list = list;
        this.onClick = onClick;
        this.onAction = onAction;
        this.primary = primary;
        this.secondary = secondary;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
    }
}
