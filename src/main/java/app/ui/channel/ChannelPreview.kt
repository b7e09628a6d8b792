/*
 * Shows a titled horizontal row of continue-watching cards that share one preview player. Focus
 * drives playback: a focused card writes its index into previewIndex, and an effect keyed on that
 * index loads the matching URL from previewUrls into the player. Before the effect reruns, its
 * disposal stops the previous stream. Only the card whose index equals previewIndex is marked as
 * previewing, and the player is released when the row leaves composition.
 */
package app.ui.channel

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.m3u.data.database.model.ContentType
import app.ui.theme.PreviewDimens
import com.m3u.data.database.model.ContinueWatchingSummary

@Composable
fun ContinueWatchingPreview(
    summaries: List<ContinueWatchingSummary>,
    onClick: (ContinueWatchingSummary) -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    contentStartPadding: Dp,
    contentEndPadding: Dp,
    itemSpacing: Dp = 12.dp,
    onLongClick: (ContinueWatchingSummary) -> Unit,
    previewUrls: Map<Int, String>,
) {
    // With no summaries nothing is drawn and no player is built.
    if (summaries.isEmpty()) return

    val hasLiveContent = remember(summaries) {
        summaries.any { it.contentType == ContentType.LIVE }
    }

    // Single muted, looping preview player, only created when a live item can be previewed
    val context = LocalContext.current
    // remember has no key, so hasLiveContent at first composition decides whether a player exists.
    val sharedPlayer = remember {
        if (hasLiveContent) {
            ExoPlayer.Builder(context).build().apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
            }
        } else {
            null
        }
    }

    // Starts at -1, so no card is previewing and, unless previewUrls has a -1 key, nothing plays
    // until a card gains focus.
    var previewIndex by remember { mutableIntStateOf(-1) }

    DisposableEffect(previewIndex, previewUrls) {
        // previewUrls is keyed by the card's position in summaries; an index without an entry
        // leaves the player idle.
        val url = previewUrls[previewIndex]
        if (sharedPlayer != null && url != null) {
            sharedPlayer.setMediaItem(MediaItem.fromUri(url))
            sharedPlayer.prepare()
            sharedPlayer.play()
        }
        // Runs before the effect restarts for a new index or map, so the old stream stops before
        // the next one is set.
        onDispose { sharedPlayer?.stop() }
    }
    // Keyed on Unit, so the player is released only when this composable leaves composition, never
    // on a preview switch.
    DisposableEffect(Unit) {
        onDispose { sharedPlayer?.release() }
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.padding(PreviewDimens.headerPadding),
            text = title,
            color = Color(0xFFCCCCCC),
            style = MaterialTheme.typography.headlineSmall.copy(
                fontSize = PreviewDimens.headerFontSize,
                fontWeight = FontWeight.SemiBold
            )
        )
        // focusRestorer returns focus to the previously focused card when the row regains focus,
        // and focusGroup treats the cards as one focus unit.
        LazyRow(
            modifier = Modifier.focusRestorer().focusGroup(),
            contentPadding = PaddingValues(
                start = contentStartPadding,
                top = 8.dp,
                end = contentEndPadding,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            itemsIndexed(summaries) { index, summary ->
                ContinueWatchingCard(
                    summary = summary,
                    onLongClick = { onLongClick(summary) },
                    player = sharedPlayer,
                    onClick = { onClick(summary) },
                    isPreviewing = index == previewIndex,
                    onFocused = { previewIndex = index }
                )
            }
        }
    }
}
