/*
 * Coroutine body that syncs the guide position and the focused programme. It first reports the
 * current index and time to updatePlaylistSync. It then takes the channel at that index, scans its
 * programme list for the first one whose start-to-end range includes the current time, and passes
 * the channel and that programme, or null, to updateFocusedProgramme. If no channel is found, it
 * stops after the sync call.
 */
package app.channel.ui;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Programme;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.Unit;

import ld.EmptyList;

import app.ui.home.CoroutineScope;

import pd.Continuation;

import rd.i_2;

import v0.e1_2;
import v0.f1_2;
import v0.y0_2;

import zd.Function2;

public final class ProgrammeSyncJob extends i_2 implements Function2 {
    public final List $channels;
    public final y0_2 $currentIndex$delegate;
    public final f1_2 $currentTime$delegate;
    public final Map $programmesMap;
    public final Function2 $updateFocusedProgramme;
    public final Function2 $updatePlaylistSync;

    public ProgrammeSyncJob(final Function2 updatePlaylistSync, final List channels, final Map programmesMap, final Function2 updateFocusedProgramme, final y0_2 state, final f1_2 state2, final Continuation completion) {
        super(2, completion);
        this.$updatePlaylistSync = updatePlaylistSync;
        this.$channels = channels;
        this.$programmesMap = programmesMap;
        this.$updateFocusedProgramme = updateFocusedProgramme;
        this.$currentIndex$delegate = state;
        this.$currentTime$delegate = state2;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final y0_2 currentIndex$delegate = this.$currentIndex$delegate;
        final f1_2 currentTime$delegate = this.$currentTime$delegate;
        // Copies every captured value into a fresh job bound to the new continuation.
        return new ProgrammeSyncJob(this.$updatePlaylistSync, this.$channels, this.$programmesMap, this.$updateFocusedProgramme, currentIndex$delegate, currentTime$delegate, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A fresh job is created on each call, so every run reads the index and time states anew.
        final ProgrammeSyncJob job = (ProgrammeSyncJob) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        // Returns Unit whatever invokeSuspend returns.
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        j6.m_2.R(o);
        final float spacing = EpgViewsKt.Spacing;
        final e1_2 currentIndex = (e1_2) this.$currentIndex$delegate;
        // The sync callback always runs first, even when no channel exists at the index.
        this.$updatePlaylistSync.invoke(new Integer(currentIndex.g()), new Long(this.$currentTime$delegate.g()));
        final Channel channel = (Channel) ld.m_2.A0(currentIndex.g(), this.$channels);
        final Unit unit = Unit.INSTANCE;
        if (channel == null) {
            return unit;
        }
        final Iterable programmes = (List) this.$programmesMap.get(new Integer(channel.getId()));
        // A channel without a programme list falls back to EmptyList.c, so no programme is found
        // and null is reported.
        final Iterator iterator = (programmes == null ? EmptyList.c : programmes).iterator();
        // first programme airing at the current time, or null
        Programme current = null;
        while (iterator.hasNext()) {
            final Programme programme = (Programme) iterator.next();
            // The time state is re-read for each programme rather than once before the loop.
            final long time = this.$currentTime$delegate.g();
            // Both bounds are inclusive. With time 2000, a programme ending at 2000 and one
            // starting at 2000 both match, and list order decides which one wins.
            if (programme.getStart() <= time && time <= programme.getEnd()) {
                current = programme;
                break;
            }
        }
        // Passes null when nothing airs at the current time, so the receiver must accept a null
        // programme.
        this.$updateFocusedProgramme.invoke(channel, current);
        return unit;
    }
}
