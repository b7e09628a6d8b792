/*
 * Composable content lambda that draws one channel card. It forwards the captured channel, number
 * and selection flag, together with the Composer it is invoked with, to EpgViewsKt.ChannelCard.
 */
package app.channel.ui;

import com.m3u.data.database.model.Channel;

import kd.Unit;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class ChannelItemContent implements Function2 {
    public final Channel $channel;
    public final int $number;
    public final boolean $selected;

    /**
     * Captured values are final, so showing a different channel or selection state needs a new
     * instance.
     */
    public ChannelItemContent(final Channel channel, final int number, final boolean selected, final int i) {
        this.$channel = channel;
        this.$number = number;
        this.$selected = selected;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        final int changed = v_2.H(1);
        // Returns Unit so the lambda fits the two-argument Function2 shape used for composable
        // content.
        EpgViewsKt.ChannelCard(this.$channel, this.$number, this.$selected, composer, changed);
        return Unit.INSTANCE;
    }
}
