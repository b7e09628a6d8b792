package com.m3u.tv.screens.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.theme.AppColors

/**
 * Detail page of a movie or channel: backdrop, poster, title, year, rating and overview, the
 * Play and My List buttons, the like / love / dislike rating ([currentRating] 1, 2 or -1; choosing
 * the current one again removes it, 0) and a rail of similar titles.
 */
@Composable
fun TvChannelDetailScreen(
    channel: Channel,
    isInMyList: Boolean,
    currentRating: Int,
    similarChannels: List<Channel>,
    channelMetadata: Map<Int, TmdbMetadata>,
    onPlay: () -> Unit,
    onToggleMyList: () -> Unit,
    onRating: (Int) -> Unit,
    onSimilar: (Channel) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    backdropUrl: String? = null,
    posterUrl: String? = null,
    year: String? = null,
    rating: String? = null,
    overview: String? = null,
) {
    BackHandler(onBack = onBackPressed)
    val playFocusRequester = remember { FocusRequester() }
    // The Play button holds focus when the page opens, so OK starts playback at once.
    LaunchedEffect(channel.id) {
        try {
            playFocusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }

    Box(modifier = modifier.background(AppColors.background)) {
        DetailBackdrop(backdropUrl ?: channel.xtreamBackdrop ?: channel.cover, fade = 0.85f)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            item(key = "header") {
                Row(
                    modifier = Modifier.padding(start = 58.dp, top = 48.dp, end = 58.dp),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                ) {
                    val poster = posterUrl ?: channel.cover
                    if (!poster.isNullOrBlank()) {
                        AsyncImage(
                            model = poster,
                            contentDescription = channel.title,
                            modifier = Modifier
                                .width(200.dp)
                                .aspectRatio(2f / 3f)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(
                            text = channel.title,
                            color = AppColors.white,
                            fontSize = 34.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        val meta = listOfNotNull(
                            year ?: channel.xtreamYear?.toString(),
                            rating,
                            channel.category.takeIf { it.isNotBlank() },
                        ).joinToString("  •  ")
                        if (meta.isNotEmpty()) {
                            Text(text = meta, color = AppColors.lightGray, fontSize = 15.sp)
                        }
                        if (!overview.isNullOrBlank()) {
                            Text(
                                text = overview,
                                modifier = Modifier.width(640.dp),
                                color = AppColors.lightGray,
                                fontSize = 15.sp,
                                maxLines = 5,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            DetailButton(
                                text = "Play",
                                icon = Icons.Filled.PlayArrow,
                                onClick = onPlay,
                                modifier = Modifier.focusRequester(playFocusRequester),
                            )
                            DetailButton(
                                text = if (isInMyList) "In My List" else "My List",
                                icon = if (isInMyList) Icons.Filled.Check else Icons.Filled.Add,
                                onClick = onToggleMyList,
                            )
                            RatingButton(Icons.Filled.ThumbUp, "Like", 1, currentRating, onRating)
                            RatingButton(Icons.Filled.Favorite, "Love", 2, currentRating, onRating)
                            RatingButton(Icons.Filled.ThumbDown, "Dislike", -1, currentRating, onRating)
                        }
                    }
                }
            }
            if (similarChannels.isNotEmpty()) {
                item(key = "similar") {
                    ContentRail(
                        title = "More Like This",
                        channels = similarChannels,
                        onChannelClick = onSimilar,
                        tmdbMetadata = channelMetadata.mapValues { it.value.posterUrl },
                        tmdbRatings = channelMetadata.mapValues { it.value.rating },
                        tmdbYears = channelMetadata.mapValues { it.value.year ?: 0 },
                    )
                }
            }
            item(key = "bottom") { Spacer(modifier = Modifier.height(40.dp)) }
        }
    }
}

@Composable
internal fun DetailButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        scale = ButtonDefaults.scale(focusedScale = 1.05f),
        colors = ButtonDefaults.colors(
            containerColor = if (selected) AppColors.red else AppColors.darkGray,
            contentColor = AppColors.white,
            focusedContainerColor = AppColors.white,
            focusedContentColor = Color.Black,
        ),
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, fontSize = 15.sp)
    }
}

// Choosing the rating already given removes it (0).
@Composable
private fun RatingButton(
    icon: ImageVector,
    text: String,
    value: Int,
    currentRating: Int,
    onRating: (Int) -> Unit,
) {
    DetailButton(
        text = text,
        icon = icon,
        onClick = { onRating(if (currentRating == value) 0 else value) },
        selected = currentRating == value,
    )
}

/** The 16:9 backdrop of a detail screen under a gradient from the background colour at [fade]. */
@Composable
internal fun DetailBackdrop(url: String?, fade: Float) {
    if (!url.isNullOrBlank()) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.horizontalGradient(
                    listOf(AppColors.background, AppColors.background.copy(alpha = fade), Color.Transparent)
                )
            )
    )
}
