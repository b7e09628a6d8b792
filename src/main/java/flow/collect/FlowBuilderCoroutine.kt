/*
 * Implements one suspend function of two arguments, with the branch picked by kind and the
 * captured source cast to the type that branch needs. Some branches send a flow's values to the
 * collector passed as first through FloatBoxer.collectAll. Others emit one built value, or return
 * a result such as the next programme or a new paging generation. Branch 3 turns the previous
 * LoadGeneration into a new one and cancels the old jobs. Branch 4 wraps such a generation in
 * PagedData for downstream collectors.
 */
package flow.collect

import a5.DataOwner
import android.os.Build
import android.util.Log
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import app.flow3.PlaylistKind
import app.home.HomeViewModel
import app.home.IndexedFlow
import app.core.Relay
import app.holder.EventTransform
import app.holder.HintForwarder
import app.holder.LoadGeneration
import app.holder.LoadSnapshot
import app.holder.NoCachedEvent
import app.holder.OwnedPagedData
import app.holder.PageLoader
import app.holder.PagedData
import app.holder.ValueHolder
import app.collections.NoItems
import app.channel.ui2.ChannelRatingState
import app.ui.home.newJob
import app.coroutines2.RatingRepository
import app.player.PlayerViewModel
import app.repository.ContinueWatchingRepository
import re.CombinedStateFlow
import re.FloatBoxer
import re.Flow
import re.FlowCollector
import re.TransformedFlow
import app.ui2.ProgrammeViewModel
import app.profile.home.ProfileHomeLayout
import app.profile.home.SectionMerger
import app.epg3.ProgrammeRepositoryImpl

/**
 * Any kind outside 0–8, including negative values, falls through to the last branch.
 */
class FlowBuilderCoroutine(@JvmField val kind: Int, @JvmField val source: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Here source maps the array given as second to a flow, and the collector given as
                // first receives that flow's values.
                FloatBoxer.collectAll(first as FlowCollector<Any?>, (source as (Array<Any?>) -> Flow<Any?>).invoke(second as Array<Any?>))
                Unit
            }
            1 -> {
                // Here second carries the current profile id, and a value of 0 or below counts as
                // no profile.
                val currentProfileId = (second as Number).toInt()
                // Without a selected profile no sections are shown
                val visibleSections: Flow<*> = if (currentProfileId > 0) {
                    val layout = (source as HomeViewModel).homeRepository as ProfileHomeLayout
                    val profileId = currentProfileId.toLong()
                    Log.d("ProfileHomeLayout", "observeVisibleSections called for profile: ${profileId}")
                    // Combines the visible-section and continue-watching DAO flows for the same
                    // profile id, with SectionMerger applied to their values.
                    CombinedStateFlow(
                        layout.sectionDao.observeVisibleSections(profileId),
                        (layout.continueWatchingSource as ContinueWatchingRepository).dao.observeContinueWatching(profileId),
                        SectionMerger(layout, profileId, null)
                    )
                } else {
                    // A holder of NoItems is collected in place of the two DAO flows.
                    ValueHolder(NoItems, 4)
                }
                FloatBoxer.collectAll(first as FlowCollector<Any?>, visibleSections)
                Unit
            }
            2 -> {
                (first as FlowCollector<Any?>).emit(OwnedPagedData(source as DataOwner, second as PagedData))
                Unit
            }
            3 -> {
                // Builds the next load generation, reusing the previous window to pick the refresh key
                val loader = source as PageLoader
                // The previous generation is null on the first load, and second is not used in
                // this branch.
                val previous = first as LoadGeneration?
                val pageSource = loader.newSource(if (previous != null) previous.snapshot.source else null)
                var window = if (previous == null) null else previous.snapshot.currentWindow()
                // If the current window has no pages, the previous generation's last window is
                // used instead, but only when that window has pages.
                if (window?.pages.isNullOrEmpty() && previous != null) {
                    val last = previous.lastWindow
                    if (last != null && !last.pages.isEmpty()) {
                        window = last
                    }
                }
                // A window without an anchor is also replaced by the last window when that window
                // has an anchor.
                if (window?.anchor == null) {
                    val last = if (previous != null) previous.lastWindow else null
                    if (last?.anchor != null) {
                        window = previous!!.lastWindow
                    }
                }
                val refreshKey = if (window == null) {
                    null
                } else {
                    val anchor = window.anchor
                    // Centres the refresh on the anchor, clamped at 0. With anchor 50 and
                    // initialSize 20 the key is 40. With anchor 5 the result would be -5, so it
                    // becomes 0.
                    val key = if (anchor != null) Math.max(0, anchor - window.config.initialSize / 2) else null
                    // Logs the key only when debug logging (level 3) is enabled for the "Paging"
                    // tag.
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        Log.d("Paging", "Refresh key " + key + " returned from PagingSource " + pageSource, null)
                    }
                    key
                }
                // The old snapshot's job and the old generation's job are both cancelled before
                // the replacement is built.
                if (previous != null) {
                    previous.snapshot.job.cancel(null)
                }
                if (previous != null) {
                    previous.job.cancel(null)
                }
                // The snapshot receives the computed key, the new source, the loader config, the
                // relay's flow, the chosen window, and loader::refresh as a callback.
                val snapshot = LoadSnapshot(refreshKey, pageSource, loader.config, loader.relay.flow as IndexedFlow, window, loader::refresh)
                LoadGeneration(snapshot, window, newJob())
            }
            4 -> {
                val loader = source as PageLoader
                // Here second is a generation built by branch 3, and first is the downstream
                // collector.
                val generation = second as LoadGeneration
                val pagedData = PagedData(
                    TransformedFlow(generation.snapshot.pageEvents, EventTransform(2, 1, null), 4),
                    Relay(loader, loader.relay),
                    HintForwarder(generation.snapshot),
                    NoCachedEvent
                )
                (first as FlowCollector<Any?>).emit(pagedData)
                Unit
            }
            5 -> {
                // Here second is the channel id whose rating flow is collected.
                val id = (second as Number).toInt()
                FloatBoxer.collectAll(first as FlowCollector<Any?>, ((source as ChannelRatingState).repository as RatingRepository).observeById(id))
                Unit
            }
            6 -> {
                // Branches 6 and 8 differ only in which view model supplies the repository. Both
                // return null until the channel and the programme are known.
                val channel = first as Channel?
                val programme = second as Programme?
                if (channel == null || programme == null) {
                    null
                } else {
                    ((source as PlayerViewModel).programmeRepository as ProgrammeRepositoryImpl).getNextProgramme(channel.id, programme.end)
                }
            }
            7 -> {
                // The four values are cast by position to source's parameters, so an array with
                // fewer than four entries throws.
                val values = second as Array<Any?>
                val result = (source as suspend (String?, List<*>?, String?, PlaylistKind?) -> Any?).invoke(
                    values[0] as String?,
                    values[1] as List<*>?,
                    values[2] as String?,
                    values[3] as PlaylistKind?
                )
                (first as FlowCollector<Any?>).emit(result)
                Unit
            }
            8 -> {
                val channel = first as Channel?
                val programme = second as Programme?
                if (channel == null || programme == null) {
                    null
                } else {
                    ((source as ProgrammeViewModel).programmeRepository as ProgrammeRepositoryImpl).getNextProgramme(channel.id, programme.end)
                }
            }
            else -> {
                // Collects the programme range for the list passed as second.
                FloatBoxer.collectAll(first as FlowCollector<Any?>, (source as ProgrammeRepositoryImpl).programmeDao.observeProgrammeRange(second as List<*>))
                Unit
            }
        }
    }
}
