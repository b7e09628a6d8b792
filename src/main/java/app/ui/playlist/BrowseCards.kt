package app.ui.playlist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import app.ui.theme.ColorPalette
import coil.compose.AsyncImage
import com.m3u.data.parser.xtream.XtreamInfo
import com.m3u.data.repository.tmdb.TmdbMetadata

private val CardShape = RoundedCornerShape(8.dp)

/** Poster-sized grey block swept by the grid's shared shimmer while the grid loads. */
@Composable
fun ShimmerPlaceholder(brush: Brush, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(CardShape)
                .background(brush)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(12.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(brush)
        )
    }
}

object CommonComposables {
    /**
     * One grid card: the TMDB poster once [details] has it, else the channel's cover; the card
     * shimmers while the entry's details are [EntryStatus.LOADING]. [selectedSource] and
     * [userInfo] are the grid's current source and its Xtream account.
     */
    @Composable
    fun CardContent(
        entry: BrowseEntry,
        selectedSource: PlaylistType,
        userInfo: XtreamInfo.UserInfo?,
        details: Map<Int, TmdbMetadata>,
        status: Map<Int, EntryStatus>,
        shimmerBrush: Brush,
        onClick: () -> Unit,
    ) {
        val channel = entry.channel
        val metadata = details[channel.id]
        val year = metadata?.year
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Card(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                shape = CardDefaults.shape(shape = CardShape),
                scale = CardDefaults.scale(focusedScale = 1.05f),
                border = CardDefaults.border(
                    focusedBorder = Border(BorderStroke(2.dp, ColorPalette.FocusBlue), shape = CardShape)
                ),
            ) {
                Box(modifier = Modifier.fillMaxSize().background(ColorPalette.DarkGray)) {
                    if (status[channel.id] == EntryStatus.LOADING) {
                        Box(modifier = Modifier.fillMaxSize().background(shimmerBrush))
                    }
                    AsyncImage(
                        model = metadata?.posterUrl ?: channel.cover,
                        contentDescription = channel.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    if (metadata != null && metadata.rating > 0f) {
                        Text(
                            text = String.format("%.1f", metadata.rating),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(6.dp)
                                .background(ColorPalette.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = ColorPalette.White,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
            Text(
                text = if (year != null) "${channel.title} ($year)" else channel.title,
                color = ColorPalette.White,
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
