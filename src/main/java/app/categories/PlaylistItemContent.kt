package app.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.media3.exoplayer.ExoPlayer
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.Playlist
import components.ContinueWatchingCard
import app.content.ContentType
import app.epg3.EpgSourceStats
import app.refresh.EpgSourceRefreshStatus
import app.refresh.HomeViewModel

/**
 * Kind 0: [callback] is the [HomeViewModel], [player] holds the EPG stats per playlist URL,
 * [progressMap] the refresh status per URL and [favorites] the set of marked URLs.
 * Kind 1: [callback] is an optional secondary action, [player] the [ExoPlayer] used for live
 * items, [progressMap] the click action and [favorites] the focused stream id.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PlaylistItemContent(
    kind: Int,
    items: List<Any?>,
    index: Int,
    callback: Any?,
    player: Any?,
    progressMap: Any?,
    favorites: Any?,
) {
    if (kind == 0) {
        // The casts fail at runtime if a caller swaps the argument meanings between kinds.
        val viewModel = callback as HomeViewModel
        val pl = items[index] as Playlist
        // Stats and refresh status are looked up by playlist URL and are null when no entry
        // exists.
        val stats = (player as State<Map<String, EpgSourceStats>>).value[pl.url]
        val refreshStatus = (progressMap as State<Map<String, EpgSourceRefreshStatus>>).value[pl.url]
        val isFav = (favorites as MutableState<Set<String>>).value.contains(pl.url)
        PlaylistEpgRow(
            pl,
            isFav,
            { viewModel.setEpgSource(pl) },
            { viewModel.refreshEpgSource(pl) },
            stats,
            refreshStatus,
        )
    } else {
        val item = items[index] as ContinueWatchingSummary
        // With no callback, onLongClick stays null instead of being wrapped in a lambda.
        val onLongClick = (callback as ((ContinueWatchingSummary) -> Unit)?)?.let { action -> { action(item) } }
        // Only live items receive the player, so other content types never get one.
        val livePlayer = if (item.contentType == ContentType.LIVE) player as ExoPlayer? else null
        val focusedStreamId = favorites as MutableIntState
        val isFocused = item.streamId == focusedStreamId.intValue
        val modifier = Modifier.onFocusChanged {
            // Gaining focus writes this stream id into the shared state, and any other card with a
            // different id then reads as unfocused.
            if (it.isFocused) focusedStreamId.intValue = item.streamId
        }
        val onClick = progressMap as (ContinueWatchingSummary) -> Unit
        ContinueWatchingCard(
            item,
            { onClick(item) },
            onLongClick,
            modifier,
            0f,
            livePlayer,
            isFocused,
        )
    }
}
