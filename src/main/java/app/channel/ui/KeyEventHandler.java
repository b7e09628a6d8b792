/*
 * Handles key presses for a programme-guide grid. On key-down it clamps a shared channel index
 * within the list, or moves a shared time position to the midpoint of the previous or next
 * programme on the selected channel. Other keys select the channel or call the exit and channel-up
 * callbacks. The index and time live in caller-owned Compose state, so each write here recomposes
 * whatever reads them. The return value is TRUE for a consumed event and FALSE otherwise.
 */
package app.channel.ui;

import android.view.KeyEvent;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Programme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ld.m_2;

import v0.e1_2;
import v0.f1_2;
import v0.y0_2;

import zd.Function0;
import zd.Function1;

public final class KeyEventHandler implements Function1 {
    /**
     * List order defines the valid index range 0..size-1 that the step branches keep the index
     * within.
     */
    public final List $channels;
    /**
     * Time position in the guide. It is read to find the airing programme and rewritten to
     * programme midpoints or shifted forward.
     */
    public final f1_2 $currentTime$delegate;
    public final y0_2 $currentIndex$delegate;
    public final Function1 $onSelect;
    public final Function0 $onExit;
    /**
     * Programme lists keyed by channel id. A channel with no entry behaves as if it had no
     * programmes.
     */
    public final Map $programmesMap;
    public final Function0 $onChannelUp;

    public KeyEventHandler(final List channels, final Function0 onExit, final Function0 onChannelUp, final y0_2 state, final f1_2 state2, final Map programmesMap, final Function1 onSelect) {
        this.$channels = channels;
        this.$onExit = onExit;
        this.$onChannelUp = onChannelUp;
        this.$currentIndex$delegate = state;
        this.$currentTime$delegate = state2;
        this.$programmesMap = programmesMap;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument wraps the platform KeyEvent in its field a. The getClass() call throws at
        // once if that event is null.
        final KeyEvent keyEvent = ((y1.b_2) o).a;
        keyEvent.getClass();
        // only key-down events are handled
        if (y1.c_2.t(keyEvent) == 2) {
            // Converts the Android key code into the long key value that the y1.a_2 constants are
            // compared against.
            final long key = v.b_2.c(keyEvent.getKeyCode());
            // With an empty list this is -1, so the increment branch can never move a non-negative
            // index.
            int indexLast = this.$channels.size() - 1;
            if (y1.a_2.a(key, y1.a_2.b)) {
                final e1_2 currentIndex = (e1_2) this.$currentIndex$delegate;
                // Decrementing stops at 0. For example, index 3 becomes 2, while index 0 stays 0.
                if (currentIndex.g() > 0) {
                    currentIndex.h(currentIndex.g() - 1);
                }
            }
            else if (y1.a_2.a(key, y1.a_2.c)) {
                final e1_2 currentIndex = (e1_2) this.$currentIndex$delegate;
                // Incrementing stops at the last position. With 5 channels, index 3 becomes 4 and
                // index 4 stays 4.
                if (currentIndex.g() < indexLast) {
                    currentIndex.h(currentIndex.g() + 1);
                }
            }
            else if (y1.a_2.a(key, y1.a_2.d)) {
                final e1_2 currentIndex = (e1_2) this.$currentIndex$delegate;
                // If nothing airs at the current time on this channel, there is nothing to step
                // back from, so control goes to onExit.
                final Programme currentProgramme = EpgViewsKt.findCurrentProgramme(this.$channels, this.$programmesMap, currentIndex.g(), this.$currentTime$delegate.g());
                if (currentProgramme != null) {
                    final long currentStart = currentProgramme.getStart();
                    final Channel channel = (Channel) m_2.A0(currentIndex.g(), this.$channels);
                    Programme previous = null;
                    if (channel != null) {
                        final Iterable iterable = (List) this.$programmesMap.get(channel.getId());
                        if (iterable != null) {
                            final ArrayList earlier = new ArrayList();
                            for (final Object item : iterable) {
                                // Only programmes ending at or before the current one's start
                                // qualify. An end exactly equal to that start counts as earlier.
                                if (((Programme) item).getEnd() <= currentStart) {
                                    earlier.add(item);
                                }
                            }
                            // latest-ending programme before the current one
                            final Iterator iterator = earlier.iterator();
                            if (iterator.hasNext()) {
                                Programme best = (Programme) iterator.next();
                                long bestEnd = best.getEnd();
                                while (iterator.hasNext()) {
                                    final Programme next = (Programme) iterator.next();
                                    final long end = next.getEnd();
                                    // The strict comparison keeps the first of several programmes
                                    // that share the latest end.
                                    if (bestEnd < end) {
                                        best = next;
                                        bestEnd = end;
                                    }
                                }
                                previous = best;
                            }
                        }
                    }
                    if (previous != null) {
                        final long start = previous.getStart();
                        // Moves the time to the previous programme's midpoint. For example, start
                        // 1000 and end 3000 give (3000-1000)/2+1000 = 2000, and integer division
                        // rounds an odd length down.
                        this.$currentTime$delegate.h((previous.getEnd() - previous.getStart()) / 2 + start);
                    }
                    else {
                        // Stepping back from the earliest programme, or on a channel without a
                        // programme list, hands control to onExit instead of moving the time.
                        this.$onExit.invoke();
                    }
                }
                else {
                    this.$onExit.invoke();
                }
            }
            else if (y1.a_2.a(key, y1.a_2.e)) {
                final e1_2 currentIndex = (e1_2) this.$currentIndex$delegate;
                final Programme currentProgramme2 = EpgViewsKt.findCurrentProgramme(this.$channels, this.$programmesMap, currentIndex.g(), this.$currentTime$delegate.g());
                if (currentProgramme2 != null) {
                    final long currentEnd = currentProgramme2.getEnd();
                    final Channel channel = (Channel) m_2.A0(currentIndex.g(), this.$channels);
                    Programme following = null;
                    if (channel != null) {
                        final Iterable iterable2 = (List) this.$programmesMap.get(channel.getId());
                        if (iterable2 != null) {
                            final ArrayList later = new ArrayList();
                            for (final Object item : iterable2) {
                                // A start exactly equal to the current programme's end counts as
                                // following it.
                                if (((Programme) item).getStart() >= currentEnd) {
                                    later.add(item);
                                }
                            }
                            // earliest-starting programme after the current one
                            final Iterator iterator2 = later.iterator();
                            if (iterator2.hasNext()) {
                                Programme best = (Programme) iterator2.next();
                                long bestStart = best.getStart();
                                while (iterator2.hasNext()) {
                                    final Programme next = (Programme) iterator2.next();
                                    final long start = next.getStart();
                                    // The strict comparison keeps the first of several programmes
                                    // that share the earliest start.
                                    if (bestStart > start) {
                                        best = next;
                                        bestStart = start;
                                    }
                                }
                                following = best;
                            }
                        }
                    }
                    // With no later programme the time stays put, and the event is still reported
                    // as consumed.
                    if (following != null) {
                        final long start = following.getStart();
                        // Uses the same midpoint rule as the backward step. For example, start
                        // 4000 and end 5000 give 4500.
                        this.$currentTime$delegate.h((following.getEnd() - following.getStart()) / 2 + start);
                    }
                }
                else {
                    // no programme here: move 30 minutes ahead
                    this.$currentTime$delegate.h(this.$currentTime$delegate.g() + 1800000L);
                }
            }
            else if (y1.a_2.a(key, y1.a_2.i) || y1.a_2.a(key, y1.a_2.f) || y1.a_2.a(key, y1.a_2.n)) {
                // Three different keys share this branch. If no channel is found at the index, the
                // key is consumed without calling onSelect.
                final Channel channel = (Channel) m_2.A0(((e1_2) this.$currentIndex$delegate).g(), this.$channels);
                if (channel != null) {
                    final Integer channelId = channel.getId();
                    this.$onSelect.invoke(channelId);
                }
            }
            else if (!y1.a_2.a(key, y1.a_2.a)) {
                return Boolean.FALSE;
            }
            else {
                this.$onChannelUp.invoke();
            }
            // Every matched key is consumed even when its branch changed nothing, such as an index
            // already at a bound.
            return Boolean.TRUE;
        }
        // Events other than key-down are never consumed.
        return Boolean.FALSE;
    }
}
