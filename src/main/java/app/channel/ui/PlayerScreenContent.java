/*
 * Composable content lambda that draws a channel row. It captures sixteen values (channel list,
 * programme map, pager state, callbacks, time window, focused ids, index, colors and typography)
 * plus an extra int. On each invocation it forwards the sixteen values in order, with the
 * Composer, to EpgViewsKt.ChannelRowWithShimmer. The extra int only feeds the changed flags.
 */
package app.channel.ui;

import app.feed.ChannelScreenKt;

import app.flow2.d0_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.Unit;

import u.k1_2;

import v0.Composer;
import v0.v_2;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class PlayerScreenContent implements Function2 {
    public final List $channels;
    /**
     * Not forwarded as an argument. It is used only to build the changed flags, with bit 0 set.
     */
    public final int $color$inlined;
    public final m1.r_2 $colors;
    public final long $duration;
    /**
     * Declared as a Set and passed through unchanged.
     */
    public final Set $focusedProgrammeId;
    public final int $index;
    public final Function1 $onChannelChange;
    public final Function2 $onFullscreen;
    public final Function0 $onNext;
    public final Function2 $onOverlay;
    public final Function0 $onPrevious;
    public final d0_2 $onRemove;
    public final Function0 $onSwitch;
    /**
     * Programme lists keyed per channel, forwarded alongside the channel list without any lookup
     * here.
     */
    public final Map $programmesMap;
    public final k1_2 $pagerState;
    public final long $time;
    public final h1.r_2 $typography;

    /**
     * Several parameters share types (three Function0, two Function2, two long). Swapping them in
     * a call would compile silently, so check each position when editing.
     */
    public PlayerScreenContent(final List channels, final Map programmesMap, final k1_2 pagerState, final d0_2 onRemove, final long time, final Function1 onChannelChange, final Function2 onOverlay, final Function0 onPrevious, final Function0 onNext, final Function0 onSwitch, final Set focusedProgrammeId, final int index, final long duration, final Function2 onFullscreen, final m1.r_2 colors, final h1.r_2 typography, final int color$inlined) {
        float spacing = ChannelScreenKt.Spacing;
        this.$channels = channels;
        this.$programmesMap = programmesMap;
        this.$pagerState = pagerState;
        this.$onRemove = onRemove;
        this.$time = time;
        this.$onChannelChange = onChannelChange;
        this.$onOverlay = onOverlay;
        this.$onPrevious = onPrevious;
        this.$onNext = onNext;
        this.$onSwitch = onSwitch;
        this.$focusedProgrammeId = focusedProgrammeId;
        this.$index = index;
        this.$duration = duration;
        this.$onFullscreen = onFullscreen;
        this.$colors = colors;
        this.$typography = typography;
        this.$color$inlined = color$inlined;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final float spacing = ChannelScreenKt.Spacing;
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // OR-ing 1 sets bit 0 of the captured int. For example, 4 becomes 5 before v_2.H processes
        // it.
        final int changed = v_2.H(this.$color$inlined | 1);
        // Arguments follow the constructor order, followed by the Composer and the flags.
        EpgViewsKt.ChannelRowWithShimmer(this.$channels, this.$programmesMap, this.$pagerState, this.$onRemove, this.$time, this.$onChannelChange, this.$onOverlay, this.$onPrevious, this.$onNext, this.$onSwitch, this.$focusedProgrammeId, this.$index, this.$duration, this.$onFullscreen, this.$colors, this.$typography, composer, changed);
        return Unit.INSTANCE;
    }
}
