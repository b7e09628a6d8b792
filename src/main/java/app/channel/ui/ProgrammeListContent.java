/*
 * Builds lazy-list content with one item per channel. Keys come from an h0_2 over the channel
 * list, content types from ItemContentTypes over the same list, and content from a single
 * ChannelGroupLambda. That lambda receives the programme map, pager state, time range, focused
 * ids, text measurer, and the focused-index and time states.
 */
package app.channel.ui;

import app.suspend.h0_2;

import app.feed.ChannelScreenKt;
import app.ui.playlist.ItemContentTypes;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.Unit;

import o1.e0_2;

import u.k1_2;

import v0.f1_2;
import v0.y0_2;

import zd.Function1;

public final class ProgrammeListContent implements Function1 {
    public final List $channels;
    public final f1_2 $currentTime$delegate;
    public final long $endMs;
    public final y0_2 $focusedIndex$delegate;
    public final Set $focusedProgrammeId;
    public final Map $programmesMap;
    public final k1_2 $pagerState;
    public final long $startMs;
    public final e0_2 $textMeasurer;

    /**
     * Both state objects are stored by reference and handed on, so writes to them from elsewhere
     * reach the item content.
     */
    public ProgrammeListContent(final List channels, final Map programmesMap, final k1_2 pagerState, final long startMs, final long endMs, final Set focusedProgrammeId, final e0_2 textMeasurer, final y0_2 state, final f1_2 state2) {
        float spacing = ChannelScreenKt.Spacing;
        this.$channels = channels;
        this.$programmesMap = programmesMap;
        this.$pagerState = pagerState;
        this.$startMs = startMs;
        this.$endMs = endMs;
        this.$focusedProgrammeId = focusedProgrammeId;
        this.$textMeasurer = textMeasurer;
        this.$focusedIndex$delegate = state;
        this.$currentTime$delegate = state2;
    }

    @Override
    public final Object invoke(final Object o) {
        final float spacing = ChannelScreenKt.Spacing;
        final c0.h_2 lazyListScope = (c0.h_2) o;
        lazyListScope.getClass();
        final androidx.media3.ui.compose.a_2 keySelector = new androidx.media3.ui.compose.a_2(10);
        final List channels = this.$channels;
        // The item count equals the channel count. An empty list registers no items.
        final int size = channels.size();
        // The key and content-type providers capture the same list that sized the items.
        final h0_2 itemKeys = new h0_2(keySelector, channels, 22);
        final ItemContentTypes itemContentTypes = new ItemContentTypes(channels, 7);
        // One content instance is built per invocation and shared by every registered item.
        final ChannelGroupLambda channelGroupLambda = new ChannelGroupLambda(this.$channels, this.$programmesMap, this.$pagerState, this.$startMs, this.$endMs, this.$focusedProgrammeId, this.$textMeasurer, this.$focusedIndex$delegate, this.$currentTime$delegate);
        lazyListScope.o(size, itemKeys, itemContentTypes, new d1.h_2(-1091073711, channelGroupLambda, true));
        return Unit.INSTANCE;
    }
}
