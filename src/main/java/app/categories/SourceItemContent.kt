/*
 * Renders one entry of a lazy list, chosen by index, as either a playlist source or a series
 * episode. SourceItemContent dispatches on the ChannelSource2 subtype: a group goes to SourceList
 * and a single playlist goes to SourceItem. Each callback either writes one of the shared
 * MutableState holders (opened source, edited playlist, edited group) or calls a HomeViewModel
 * action keyed by URL or group data. EpisodeItemContent shows a poster card; a click plays the
 * episode in a coroutine and then calls onAction.
 */
package app.categories

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.content.PlaylistWithStats
import app.navigation.SeriesNavigator
import app.refresh.HomeViewModel
import app.ui.series.SeriesPosterCard
import app.ui.series.TvSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xtream.XtreamEpisode

@Composable
fun LazyItemScope.SourceItemContent(
    items: List<ChannelSource2>,
    index: Int,
    viewModel: HomeViewModel,
    focusedKey: MutableState<String>,
    selectedUrl: State<String>,
    openedSource: MutableState<ChannelSource2?>,
    editingPlaylist: MutableState<PlaylistWithStats?>,
    editingGroup: MutableState<ChannelSource2?>
) {
    // index must be a valid position in items, or the lookup throws.
    val item = items[index]
    val isFocused = focusedKey.value == item.key
    when (item) {
        is GroupedPlaylistSource -> {
            val playlistData = item.playlistData
            val playlists = playlistData.playlists
            // A group counts as selected when any of its playlists has the selected URL.
            val isSelected = playlists.any { it.playlist.url == selectedUrl.value }
            // The refresh interval and last-refresh time come from the first playlist, so an empty
            // group would make first() throw.
            SourceList(
                playlistData,
                isSelected,
                { openedSource.value = item },
                { editingPlaylist.value = it },
                { editingGroup.value = item },
                { viewModel.refreshGroup(item.playlistData) },
                { viewModel.deleteGroup(item.playlistData) },
                { viewModel.updateGroupAutoRefreshInterval(item.playlistData, it) },
                playlists.first().playlist.autoRefreshInterval,
                playlists.first().playlist.lastRefreshed,
                Modifier.fillMaxWidth()
            )
        }
        is Standalone -> {
            SourceItem(
                item.stats,
                selectedUrl.value == item.stats.playlist.url,
                { openedSource.value = item },
                { editingPlaylist.value = item.stats },
                { viewModel.refresh(item.stats.playlist.url) },
                { viewModel.delete(item.stats.playlist.url) },
                { viewModel.updateAutoRefreshInterval(item.stats.playlist.url, it) },
                Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Draws one episode poster and passes along the watched id and content id current at composition
 * time.
 */
@Composable
fun LazyItemScope.EpisodeItemContent(
    items: List<XtreamEpisode>,
    index: Int,
    viewModel: TvSeriesViewModel,
    scope: CoroutineScope,
    navigator: SeriesNavigator,
    onAction: () -> Unit,
    watchedId: MutableState<Int>,
    contentId: State<String>
) {
    val episode = items[index]
    SeriesPosterCard(
        episode = episode,
        watchedId = watchedId.value,
        contentId = contentId.value,
        onClick = {
            scope.launch {
                // Both calls run in order inside one launched coroutine, so onAction fires only
                // after playEpisode returns.
                viewModel.playEpisode(episode, navigator)
                onAction()
            }
        },
        tvGuideProvidedByXmltv = null
    )
}
