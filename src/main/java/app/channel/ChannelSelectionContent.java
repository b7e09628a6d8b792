/*
 * Renders one channel in Compose, using the stored channel and modifier. Variant 0 draws
 * PlayerScreen.ChannelHeader and any other value draws EmptyStateContent.ChannelInfo. The second
 * invoke argument must be a Number, but its value is dropped and the callee gets fresh flags from
 * updateChangedFlags(1).
 */
package app.channel;

import com.m3u.data.database.model.Channel;

import h1.Modifier;

import kd.Unit;

import app.thumbnail.EmptyStateContent;

import v0.ComposablesKt;
import v0.Composer;

import zd.Function2;

public final class ChannelSelectionContent implements Function2 {
    public final int variant;
    public final Channel channel;
    public final Modifier modifier;

    /**
     * Only the channel, the modifier and the last argument are kept; the last argument picks the
     * branch in invoke.
     */
    public ChannelSelectionContent(Channel channel, Modifier modifier, int flags, int i2) {
        this.variant = i2;
        this.channel = channel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int flags = ComposablesKt.updateChangedFlags(1);
                PlayerScreen.ChannelHeader(this.channel, this.modifier, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = ComposablesKt.updateChangedFlags(1);
                EmptyStateContent.ChannelInfo(this.channel, this.modifier, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
