/*
 * Composable content lambda that draws the programme timeline. It captures the channel list, pager
 * state, a channel id, a visibility flag, a time and a duration, a focus flag and a modifier. On
 * each invocation it passes them unchanged, with the Composer, to EpgViewsKt.ProgrammeTimeline.
 */
package app.channel.ui;

import app.feed.ChannelScreenKt;

import java.util.List;

import kd.Unit;

import o1.n_2;

import u.k1_2;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class ChannelListContent implements Function2 {
    public final List $channels;
    /**
     * A long id that goes straight to the timeline. Nothing here checks that it belongs to a
     * channel in $channels.
     */
    public final long $channelId;
    public final long $duration;
    public final boolean $focused;
    public final n_2 $modifier;
    public final k1_2 $pagerState;
    /**
     * Passed together with $duration as a pair; the timeline receives both unchanged.
     */
    public final long $time;
    public final boolean $visible;

    /**
     * The arguments arrive in a different order from the call in invoke. Three of them are long
     * values, so swapping channelId, time or duration would still compile but show the wrong
     * window.
     */
    public ChannelListContent(final List channels, final k1_2 pagerState, final long channelId, final boolean visible, final long time, final long duration, final boolean focused, final n_2 modifier, final int i) {
        float spacing = ChannelScreenKt.Spacing;
        this.$channels = channels;
        this.$pagerState = pagerState;
        this.$channelId = channelId;
        this.$visible = visible;
        this.$time = time;
        this.$duration = duration;
        this.$focused = focused;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final float spacing = ChannelScreenKt.Spacing;
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        final int changed = v_2.H(1);
        // The argument order must match ProgrammeTimeline's signature. The Composer and the
        // computed flags always come last.
        EpgViewsKt.ProgrammeTimeline(this.$channels, this.$pagerState, this.$channelId, this.$visible, this.$time, this.$duration, this.$focused, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
