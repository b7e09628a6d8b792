package app.ui.channel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.media3.ui.compose.PlayerSurface
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.m3u.data.database.model.ContinueWatchingSummary

/**
 * Card of one continue-watching entry in [ContinueWatchingPreview]. While [isPreviewing] and a
 * [player] is given, the shared muted player is shown in place of the artwork.
 */
@Composable
internal fun ContinueWatchingCard(
    summary: ContinueWatchingSummary,
    onLongClick: () -> Unit,
    player: Player?,
    onClick: () -> Unit,
    isPreviewing: Boolean,
    onFocused: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    Card(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = Modifier
            .width(240.dp)
            .height(135.dp)
            .onFocusChanged { if (it.isFocused) onFocused() },
        shape = CardDefaults.shape(shape = shape),
        scale = CardDefaults.scale(focusedScale = 1.05f),
        border = CardDefaults.border(focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = shape)),
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1A1A1A))) {
            if (isPreviewing && player != null) {
                PlayerSurface(player = player, modifier = Modifier.fillMaxSize())
            } else {
                AsyncImage(
                    model = summary.backdropUrl ?: summary.posterUrl,
                    contentDescription = summary.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            Text(
                text = summary.title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (summary.progressPercent > 0f) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(summary.progressPercent.coerceIn(0f, 1f))
                        .height(3.dp)
                        .background(Color(0xFFEA2A33))
                )
            }
        }
    }
}
