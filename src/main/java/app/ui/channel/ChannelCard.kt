/*
 * Draws one channel tile in one of two layouts chosen by isLarge: a wide backdrop with the channel
 * title laid over its bottom edge, or a poster with an optional caption over its bottom edge. Both
 * layouts stack an image that fills the Box under a bottom-aligned gradient strip holding white
 * text.
 */
package app.ui.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.cover.ChannelBackdrop
import app.ui.cover.ChannelPoster
import app.util.isSeries
import com.m3u.data.database.model.Channel

@Composable
private fun ChannelCard(isLarge: Boolean, backdropUrl: String, posterUrl: String?, channel: Channel, caption: String?) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The large layout always shows channel.title, while the small one shows text only when
        // caption is non-null, so a null caption leaves a bare poster.
        when {
            isLarge -> {
                // When posterUrl is null, channel.cover is passed in its place.
                ChannelBackdrop(backdropUrl, posterUrl ?: channel.cover, "w780", channel.title, Modifier.fillMaxSize())
                // The gradient runs from transparent to 80% black, which darkens only the strip
                // under the white title.
                Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)))).padding(horizontal = 12.dp, vertical = 10.dp)) {
                    Text(text = channel.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            else -> {
                // Series tiles use Fit so the whole image shows, and all other channels use Crop
                // to fill the tile. Unlike the large layout, posterUrl and channel.cover are
                // passed here as separate arguments rather than merged.
                ChannelPoster(posterUrl, channel.cover, "w154", channel.title, if (channel.isSeries) ContentScale.Fit else ContentScale.Crop, Modifier.fillMaxSize())
                if (caption != null) {
                    Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f)))).padding(horizontal = 8.dp, vertical = 6.dp)) {
                        Text(text = caption, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
                    }
                }
            }
        }
    }
}
