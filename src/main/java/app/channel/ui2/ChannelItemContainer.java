/*
 * A composable content callback that draws one channel item by passing its stored width, channel,
 * modifier and three callbacks to ChannelItem.item with the supplied composer. The incoming
 * changed argument is only checked for null through getClass, and the flags passed on are v_2.H(7)
 * on every call.
 */
package app.channel.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.m3u.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v0.v_2;

public final class ChannelItemContainer implements Function2 {
    public final float width;
    public final Channel channel;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function2 onPrimaryAction;
    public final Function2 onSecondaryAction;

    public ChannelItemContainer(float width, Channel channel, Modifier modifier, Function1 onClick, Function2 onPrimaryAction, Function2 onSecondaryAction, int changed) {
        this.width = width;
        this.channel = channel;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        int flags = v_2.H(7);
        ChannelItem.item(this.width, this.channel, this.modifier, this.onClick, this.onPrimaryAction, this.onSecondaryAction, composer, flags);
        return Unit.INSTANCE;
    }
}
