/*
 * A single two-argument function object routes each call to one of twenty-one bodies chosen by the
 * callSiteId fixed at construction, with callSiteContext supplying the captured value that body
 * needs. The bodies are quite different: validating and launching a playlist subscription,
 * rendering composable content, reacting to player events, finding delimiters in text, and
 * choosing which adjacent-channel flow to observe. What param1 and param2 mean depends entirely on
 * the id, so a caller must pair each id with the context and argument types that branch casts to.
 * The object keeps no state beyond those two constructor values.
 */
package app.background

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PresentationState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.ShuffleButtonState
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import channel.ChannelViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import components.ActionButton
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import io.ktor.server.netty.http2.NettyHttp2ApplicationResponse
import io.ktor.util.StringValuesKt
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import lists.rowItems
import models.ContentItem
import player.PlaybackStateHolder
import player.PlayerOverlay
import player.PlayerOverlayState
import screens.ContentItemCard
import screens.ScreenContent
import screens.ScreenState
import subscribe.SubscribeViewModel
import util.usesAllCategories

/** Shared two-argument lambda; [callSiteId] selects which call site's body runs. */
class LambdaSwitch(private val callSiteContext: Any?, private val callSiteId: Int) : (Any?, Any?) -> Any? {

    constructor(callSiteContext: Any?, flags: Int, callSiteId: Int) : this(callSiteContext, callSiteId)

    /**
     * Every branch casts its inputs without checking them first, so a mismatched context or
     * argument for the chosen id fails with ClassCastException instead of falling through to
     * another branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?): Any? = when (callSiteId) {
        0 -> {
            val viewModel = callSiteContext as SubscribeViewModel
            val name = param1 as String
            val url = param2 as String
            val errorMessage = viewModel.errorMessage
            if (url.isBlank()) {
                errorMessage.value = "Please enter a valid URL"
            } else {
                val trimmedUrl = url.trim()
                if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
                    errorMessage.value = "Please enter a valid URL starting with http:// or https://"
                } else {
                    // Loading is set and the previous error and result are cleared synchronously,
                    // before the subscription coroutine starts, so the UI reflects the new attempt
                    // at once.
                    viewModel.isLoading.value = true
                    errorMessage.value = null
                    viewModel.subscribeResult.value = null
                    val normalizedUrl = SubscribeViewModel.normalizeUrl(trimmedUrl)
                    // A non-blank name is used trimmed; otherwise the title comes from the
                    // normalized URL, and "Playlist" is used only when titleFromUrl returns null.
                    val title = if (!name.isBlank()) {
                        name.trim()
                    } else {
                        SubscribeViewModel.titleFromUrl(normalizedUrl) ?: "Playlist"
                    }
                    viewModel.viewModelScope.launch { viewModel.subscribe(normalizedUrl, title) }
                }
            }
            Unit
        }
        // In the composable branches param1 is the Composer and param2 the Int change flags, both
        // passed straight to invokeComposable.
        1 -> {
            val onClick = callSiteContext as () -> Unit
            invokeComposable({ ActionButton(onClick) }, param1, param2)
        }
        2 -> NextButtonState.a(callSiteContext as NextButtonState, param1 as Player, param2 as Player.Events)
        3 -> PlayPauseButtonState.a(callSiteContext as PlayPauseButtonState, param1 as Player, param2 as Player.Events)
        4 -> PlaybackSpeedState.a(callSiteContext as PlaybackSpeedState, param1 as Player, param2 as Player.Events)
        5 -> PresentationState.a(callSiteContext as PresentationState, param1 as Player, param2 as Player.Events)
        6 -> PreviousButtonState.a(callSiteContext as PreviousButtonState, param1 as Player, param2 as Player.Events)
        7 -> RepeatButtonState.a(callSiteContext as RepeatButtonState, param1 as Player, param2 as Player.Events)
        8 -> ShuffleButtonState.a(callSiteContext as ShuffleButtonState, param1 as Player, param2 as Player.Events)
        9 -> URLParserKt.a(callSiteContext as URLBuilder, param1 as String, param2 as List<String>)
        10 -> NettyHttp2ApplicationResponse.d(callSiteContext as NettyHttp2ApplicationResponse, param1 as String, param2 as List<String>)
        11 -> StringValuesKt.b(callSiteContext as (String, List<String>) -> Unit, param1 as String, param2 as List<String>)
        12 -> {
            // Every delimiter here is a single character, so a match always has length 1:
            // delimiters [',', ';'] on "a;b" from 0 give (1, 1), and no match gives null.
            val delimiters = callSiteContext as CharArray
            val sequence = param1 as CharSequence
            val startIndex = param2 as Int
            val index = sequence.indexOfAny(delimiters, startIndex, false)
            if (index < 0) null else Pair(index, 1)
        }
        13 -> {
            val delimiters = callSiteContext as List<String>
            val sequence = param1 as CharSequence
            val startIndex = param2 as Int
            // One delimiter takes the direct indexOf path; otherwise each position is scanned in
            // order.
            val match: Pair<Int, String>? = if (delimiters.size == 1) {
                val delimiter = delimiters.single()
                val index = sequence.indexOf(delimiter, startIndex, false)
                if (index >= 0) Pair(index, delimiter) else null
            } else {
                // First index at which any delimiter matches
                var found: Pair<Int, String>? = null
                // The scan starts at startIndex clamped to zero and includes sequence.length
                // itself. At each position the first delimiter in list order that matches wins, so
                // earlier entries take priority over longer ones: ["a", "ab"] on "ab" gives (0,
                // 1).
                for (index in startIndex.coerceAtLeast(0)..sequence.length) {
                    // A String target uses the String overload of regionMatches and any other
                    // CharSequence uses the overload with ignoreCase false; both compare
                    // case-sensitively.
                    val delimiter = if (sequence is String) {
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length) }
                    } else {
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    }
                    if (delimiter != null) {
                        found = Pair(index, delimiter)
                        break
                    }
                }
                found
            }
            // The matched delimiter is reduced to its length: delimiters ["--", ";"] on "x;y--"
            // from 0 find ";" at 1 and yield (1, 1).
            match?.let { Pair(it.first, it.second.length) }
        }
        14 -> {
            val overlayState = callSiteContext as PlayerOverlayState
            invokeComposable({ PlayerOverlay(overlayState) }, param1, param2)
        }
        15 -> {
            val holder = callSiteContext as PlaybackStateHolder
            val player = param1 as Player
            // Only events that include a playback-state change copy the player's state into the
            // holder; all other events leave it unchanged.
            if ((param2 as Player.Events).contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                holder.playbackState.intValue = player.playbackState
            }
            Unit
        }
        16 -> {
            val channel = callSiteContext as Channel
            invokeComposable({
                Column {
                    // The category is drawn at 0.8 alpha in a small medium-weight label above the
                    // larger title, and both share the 24dp start inset.
                    Text(
                        text = channel.category,
                        modifier = Modifier
                            .graphicsLayer { alpha = 0.8f }
                            .padding(start = 24.dp),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium)
                    )
                    Text(
                        text = channel.title,
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }, param1, param2)
        }
        17 -> {
            val screenState = callSiteContext as ScreenState
            invokeComposable({ ScreenContent(screenState) }, param1, param2)
        }
        18 -> {
            val item = callSiteContext as ContentItem
            invokeComposable({ ContentItemCard(item) }, param1, param2)
        }
        19 -> {
            val state = callSiteContext as State<*>
            invokeComposable({
                // The row pads its content by 4dp and spaces items 8dp apart, and rowItems reads
                // the item list from the captured State.
                LazyRow(
                    contentPadding = PaddingValues(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    rowItems(state)
                }
            }, param1, param2)
        }
        else -> {
            // Every id outside 0 to 19, negative ones included, lands in this branch, so a wrong
            // id shows up as a cast failure here.
            val viewModel = callSiteContext as ChannelViewModel
            val playlist = param1 as Playlist?
            val channel = param2 as Channel?
            if (playlist == null || channel == null) {
                // A missing playlist or channel yields a flow that emits a single null, so
                // collectors still receive a value.
                flowOf(null)
            } else if (usesAllCategories(channel)) {
                // When the channel uses all categories, neighbours are looked up by channel id
                // alone; otherwise the lookup is limited to the same playlist URL and category.
                viewModel.channelRepository.observeAdjacentChannelsAllCategories(channel.id)
            } else {
                viewModel.channelRepository.observeAdjacentChannels(channel.id, playlist.url, channel.category)
            }
        }
    }
}

/** Runs a composable lambda with an explicit composer and change flags. */
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(content: @Composable () -> Unit, composer: Any?, changed: Any?) {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
