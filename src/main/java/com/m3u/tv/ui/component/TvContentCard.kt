package com.m3u.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing
import com.m3u.tv.utils.getPosterUrl

// A TMDB path such as "/abc.jpg" (as the search screen keeps it) is completed to a full image
// url; full urls and covers are used as they are.
private fun imageUrlOf(url: String?, size: String): String? = when {
    url.isNullOrBlank() -> null
    url.startsWith("/") -> getPosterUrl(url, size)
    else -> url
}

private val CardShape = RoundedCornerShape(8.dp)

/**
 * Poster card of a movie, series or channel: the TMDB poster (or the channel's cover) with a
 * rating badge, then the title and a line of year, label and programme under it. While focused
 * the card also shows the overview and genres when it has them.
 */
@Composable
fun TvContentCard(
    channel: Channel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    posterUrl: String? = null,
    title: String? = null,
    rating: Float? = null,
    year: Int? = null,
    label: String? = null,
    epgTitle: String? = null,
    showTitle: Boolean = true,
    isRailFocused: Boolean = false,
    backdropUrl: String? = null,
    overview: String? = null,
    genres: List<String> = emptyList(),
    onFocused: (() -> Unit)? = null,
) {
    var focused by remember { mutableStateOf(false) }
    val name = title ?: channel.title
    val image = imageUrlOf(posterUrl, "w342") ?: channel.cover
    Column(
        modifier = modifier.width(ScreenSpacing.cardWidth),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .onFocusChanged {
                    focused = it.isFocused
                    if (it.isFocused) onFocused?.invoke()
                },
            shape = CardDefaults.shape(shape = CardShape),
            colors = CardDefaults.colors(containerColor = AppColors.cardBackground),
            scale = CardDefaults.scale(focusedScale = 1.05f),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, AppColors.white), shape = CardShape)
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The title stands on the card until (or unless) an image covers it.
                Text(
                    text = name,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp),
                    color = AppColors.lightGray,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
                if (image != null) {
                    AsyncImage(
                        model = image,
                        contentDescription = name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // A rating of 0 means TMDB has none, so no badge is drawn.
                if (rating != null && rating > 0f) {
                    Text(
                        text = "★ %.1f".format(rating),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color(0xFFFFC107),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        if (showTitle) {
            Text(
                text = name,
                color = if (focused || isRailFocused) AppColors.white else AppColors.lightGray,
                fontSize = 13.sp,
                fontWeight = if (focused) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        val meta = listOfNotNull(year?.takeIf { it > 0 }?.toString(), label).joinToString(" • ")
        if (meta.isNotEmpty()) {
            Text(text = meta, color = AppColors.textGray, fontSize = 11.sp, maxLines = 1)
        }
        if (!epgTitle.isNullOrBlank()) {
            Text(
                text = epgTitle,
                color = AppColors.textGray,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (focused) {
            if (genres.isNotEmpty()) {
                Text(text = genres.take(3).joinToString(", "), color = AppColors.textGray, fontSize = 11.sp, maxLines = 1)
            }
            if (!overview.isNullOrBlank()) {
                Text(
                    text = overview,
                    color = AppColors.lightGray,
                    fontSize = 11.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Wide 16:9 card with the backdrop (or the cover) and the title over a dark gradient.
 */
@Composable
fun TvBackdropCard(
    channel: Channel,
    backdropUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 320.dp,
) {
    val image = imageUrlOf(backdropUrl, "w780") ?: channel.cover
    Card(
        onClick = onClick,
        modifier = modifier
            .width(width)
            .aspectRatio(16f / 9f),
        shape = CardDefaults.shape(shape = CardShape),
        colors = CardDefaults.colors(containerColor = AppColors.cardBackground),
        scale = CardDefaults.scale(focusedScale = 1.05f),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (image != null) {
                AsyncImage(
                    model = image,
                    contentDescription = channel.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))))
            )
            Text(
                text = channel.title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(12.dp),
                color = AppColors.white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * 16:9 card of a live channel: its logo on a dark panel and its name under it. [focused] marks the
 * card a rail remembers as focused.
 */
@Composable
fun LiveChannelCard(
    channel: Channel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    focused: Boolean = false,
    onFocused: (() -> Unit)? = null,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .onFocusChanged { if (it.isFocused) onFocused?.invoke() },
            shape = CardDefaults.shape(shape = CardShape),
            colors = CardDefaults.colors(containerColor = if (focused) AppColors.mediumGray else AppColors.darkGray),
            scale = CardDefaults.scale(focusedScale = 1.08f),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, AppColors.red), shape = CardShape)
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (!channel.cover.isNullOrBlank()) {
                    AsyncImage(
                        model = channel.cover,
                        contentDescription = channel.title,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    Text(
                        text = channel.title,
                        color = AppColors.white,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                }
            }
        }
        Text(
            text = channel.title,
            color = AppColors.lightGray,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Card of one continue-watching entry: its poster, its title (with season and episode for a
 * series) and a bar of the progress made.
 */
@Composable
fun ContinueWatchingCard(
    summary: ContinueWatchingSummary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val episode = if (summary.currentSeason != null && summary.currentEpisode != null) {
        "S${summary.currentSeason} E${summary.currentEpisode}"
    } else null
    Column(modifier = modifier.width(ScreenSpacing.cardWidth), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            shape = CardDefaults.shape(shape = CardShape),
            colors = CardDefaults.colors(containerColor = AppColors.cardBackground),
            scale = CardDefaults.scale(focusedScale = 1.05f),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, AppColors.white), shape = CardShape)
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = summary.title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp),
                    color = AppColors.lightGray,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )
                val image = imageUrlOf(summary.backdropUrl ?: summary.posterUrl, "w780")
                if (image != null) {
                    AsyncImage(
                        model = image,
                        contentDescription = summary.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                if (summary.progressPercent > 0f) {
                    LinearProgressIndicator(
                        progress = { summary.progressPercent.coerceIn(0f, 1f) },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(4.dp),
                        color = AppColors.red,
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = summary.title,
                modifier = Modifier.weight(1f, fill = false),
                color = AppColors.lightGray,
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (episode != null) {
                Text(text = episode, color = AppColors.textGray, fontSize = 12.sp, maxLines = 1)
            }
        }
    }
}

/**
 * Grey placeholder of a poster card, shown in rails while their content loads.
 */
@Composable
fun SkeletonContentCard(modifier: Modifier = Modifier) {
    Column(modifier = modifier.width(ScreenSpacing.cardWidth), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .background(AppColors.cardBackground.copy(alpha = 0.3f), CardShape)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(14.dp)
                .background(AppColors.cardBackground.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
        )
    }
}

/**
 * Grey placeholder of an episode row, shown while a season's episodes load.
 */
@Composable
fun SkeletonEpisodeCard(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Box(
            modifier = Modifier
                .width(220.dp)
                .aspectRatio(16f / 9f)
                .background(AppColors.cardBackground.copy(alpha = 0.3f), CardShape)
                .shimmerEffect()
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(
                modifier = Modifier
                    .width(240.dp)
                    .height(18.dp)
                    .background(AppColors.cardBackground.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
            )
            Box(
                modifier = Modifier
                    .width(360.dp)
                    .height(14.dp)
                    .background(AppColors.cardBackground.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
            )
        }
    }
}
