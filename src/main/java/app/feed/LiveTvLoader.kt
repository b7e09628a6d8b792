/*
 * Runs one of several background jobs for a live TV view model, chosen by an integer task code
 * given at construction. The jobs pick the favorites tab for a profile, forward flows to
 * collectors, load or restore channel categories, and refresh EPG data for playlists. Most state
 * is shared through the view model and static fields on LiveTvViewModel, so the cache restore in
 * task 4 and loadCategories read and reset the same category and channel maps.
 */
package app.feed

import android.util.Log
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Playlist
import com.m3u.data.worker.SubscriptionWorker
import y1.PlaylistExt
import re.t_2
import repository.ChannelStore

// The task value selects which of the view model's background jobs is run.
class LiveTvLoader(
    private val task: Int,
    private val viewModel: LiveTvViewModel,
) {
    /**
     * Dispatches on task; codes 0 to 6 have their own branch and any other value, such as 7 or -1,
     * runs the EPG refresh.
     */
    suspend fun run(): Any? {
        when (task) {
            0 -> {
                val profileId =
                    (t_2.p(viewModel.scope) as Number).toInt()
                // A profile id of zero or below means there is nothing to look up, so the job ends
                // before querying favorites.
                if (profileId <= 0) return Unit
                val favorites = t_2.p(viewModel.favoriteDao.observeByProfile(profileId)) as Iterable<Favorite>
                // The favorites tab is picked only when at least one favorite for the profile has
                // content type "LIVE".
                if (favorites.any { it.contentType == "LIVE" }) {
                    viewModel.selectedTab.l(null, "FAVORITES")
                }
                return Unit
            }
            1 -> {
                // Tasks 1 and 2 build SelectionUtils with different integer arguments, 0 and 1,
                // one for each flow they collect.
                t_2.l(viewModel.scope).collect(SelectionUtils(viewModel, 0))
                return Unit
            }
            2 -> {
                viewModel.selectedChannelState.collect(SelectionUtils(viewModel, 1))
            }
            3 -> {
                viewModel.loadCategories()
                return Unit
            }
            4 -> {
                val limit =
                    viewModel.allTabLimit
                val state =
                    viewModel.allChannelsState
                val result =
                    (viewModel.playlistRepository as ChannelStore).playlistDao.getAll() as List<Playlist>
                // Playlists in the database with no cached category names are treated as a stale
                // cache, so the shared statics are reset and categories are loaded again instead
                // of being published empty.
                if (result.isNotEmpty() && LiveTvViewModel.categoryNames.isEmpty()) {
                    Log.w(
                        "LiveTVViewModel",
                        "Stale cache detected: ${result.size} playlists but 0 categories - clearing cache and reloading",
                    )
                    LiveTvViewModel.categoryNames =
                        emptyList()
                    LiveTvViewModel.channelsByCategory =
                        emptyMap()
                    LiveTvViewModel.cacheLoaded =
                        false
                    // This must come after channelsByCategory is replaced, so that the cached map
                    // also ends up empty.
                    LiveTvViewModel.cachedChannelsByCategory =
                        LiveTvViewModel.channelsByCategory
                    LiveTvViewModel.channelCache.clear()
                    viewModel.loadCategories()
                    return Unit
                }
                viewModel.categoriesState.l(null, LiveTvViewModel.categoryNames)
                // The flat list is rebuilt only when the state is empty, so channels already
                // published are kept.
                if (state.value.isEmpty() && LiveTvViewModel.channelsByCategory.isNotEmpty()) {
                    val allChannels = mutableListOf<Channel>()
                    for (channels in LiveTvViewModel.channelsByCategory.values) {
                        // With a limit of 100 and categories of 60 and 70 channels, the first adds
                        // 60 and the second adds 40; the next pass has 0 remaining and breaks.
                        val remaining =
                            limit -
                                allChannels.size
                        if (remaining <= 0) break
                        allChannels.addAll(channels.take(remaining))
                    }
                    state.l(null, allChannels.sortedWith(ChannelOrderComparator(0)))
                }
                viewModel.loading.l(null, false)
                Log.i(
                    "LiveTVViewModel",
                    "Using cached categories: ${LiveTvViewModel.categoryNames.size} categories, ${LiveTvViewModel.channelsByCategory.size} category channels",
                )
                return Unit
            }
            5 -> {
                viewModel.allChannelsFlow.c.collect(FlowCollectors.allChannelsCollector)
            }
            6 -> {
                viewModel.mergedChannelsFlow.c.collect(FlowCollectors.mergedChannelsCollector)
            }
            else -> {
                try {
                    val playlists =
                        (viewModel.playlistRepository as ChannelStore).playlistDao.getAll() as List<Playlist>
                    var epgCount =
                        0
                    // Only playlists with at least one EPG URL are counted and refreshed; the rest
                    // are skipped.
                    for (playlist in playlists) {
                        val epgUrls =
                            PlaylistExt.epgUrls(playlist)
                        if (epgUrls.isNotEmpty()) {
                            epgCount++
                            Log.i(
                                "LiveTVViewModel",
                                "EPG refresh: playlist '${playlist.title}' has ${epgUrls.size} EPG URLs: $epgUrls",
                            )
                            SubscriptionWorker.refreshEpg(
                                viewModel.sessionStore,
                                playlist.url,
                                false,
                            )
                        }
                    }
                    Log.i(
                        "LiveTVViewModel",
                        "EPG refresh: Triggered for $epgCount playlists (total: ${playlists.size})",
                    )
                } catch (e: Exception) {
                    Log.e(
                        "LiveTVViewModel",
                        "EPG refresh failed",
                        e,
                    )
                }
                return Unit
            }
        }
    }
}
