package com.m3u.tv.screens.series

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.tv.screens.detail.DetailButton
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.component.SkeletonEpisodeCard
import com.m3u.tv.screens.detail.DetailBackdrop
import com.m3u.tv.ui.theme.AppColors

// One row of the episode list: its number, title, plot and picture, and the channel it plays.
private class EpisodeRow(
    val key: String,
    val number: Int,
    val title: String,
    val plot: String?,
    val image: String?,
    val channelId: Int?,
)

/**
 * Detail page of a series: its cover, name, year, rating, genre and plot, the My List button, one
 * tab per season with that season's episodes (choosing one plays it) and a rail of similar shows.
 * Seasons come from the Xtream series info or, for an M3U series, from the SxxEyy marks of the
 * titles.
 */
@Composable
fun TvSeriesDetailScreen(
    onPlayEpisode: (channelId: Int) -> Unit,
    onSimilarShow: (channelId: Int) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TvSeriesDetailViewModel = hiltViewModel(),
) {
    BackHandler(onBack = onBackPressed)
    val seriesInfo by viewModel.seriesInfo.collectAsStateWithLifecycle()
    val xtreamSeasons by viewModel.seasons.collectAsStateWithLifecycle()
    val textSeasons by viewModel.textSeasons.collectAsStateWithLifecycle()
    val isXtreamSeries by viewModel.isXtreamSeries.collectAsStateWithLifecycle()
    val seriesCover by viewModel.seriesCover.collectAsStateWithLifecycle()
    val isInMyList by viewModel.isInMyList.collectAsStateWithLifecycle()
    val isLoadingEpisodes by viewModel.isLoadingEpisodes.collectAsStateWithLifecycle()
    val similarShows by viewModel.similarShows.collectAsStateWithLifecycle()
    val similarShowsMetadata by viewModel.similarShowsMetadata.collectAsStateWithLifecycle()

    val seasonNumbers = if (isXtreamSeries) xtreamSeasons.keys.sorted() else textSeasons.keys.sorted()
    var selectedSeason by remember { mutableIntStateOf(-1) }
    // The first season is chosen once the seasons are known, and again if the chosen one is gone.
    LaunchedEffect(seasonNumbers) {
        if (selectedSeason !in seasonNumbers) {
            seasonNumbers.firstOrNull()?.let { selectedSeason = it }
        }
    }
    val episodes: List<EpisodeRow> = if (isXtreamSeries) {
        xtreamSeasons[selectedSeason].orEmpty().mapIndexed { index, episode ->
            EpisodeRow(
                key = episode.id ?: "x$index",
                number = episode.episodeNum ?: (index + 1),
                title = episode.title ?: "Episode ${episode.episodeNum ?: index + 1}",
                plot = episode.info?.overview,
                image = episode.info?.movieImage ?: seriesCover,
                channelId = viewModel.getEpisodeChannelId(episode.id),
            )
        }
    } else {
        textSeasons[selectedSeason].orEmpty().map { (channel, number) ->
            EpisodeRow(
                key = "t${channel.id}",
                number = number,
                title = channel.title,
                plot = null,
                image = channel.cover ?: seriesCover,
                channelId = channel.id,
            )
        }
    }

    Box(modifier = modifier.background(AppColors.background)) {
        DetailBackdrop(seriesCover ?: seriesInfo?.cover, fade = 0.9f)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 24.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item(key = "back") {
                Surface(
                    onClick = onBackPressed,
                    modifier = Modifier.padding(start = 48.dp),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(24.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        focusedContainerColor = AppColors.darkGray,
                    ),
                ) {
                    Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = "Back",
                            tint = AppColors.white,
                        )
                    }
                }
            }
            item(key = "header") {
                Column(
                    modifier = Modifier.padding(horizontal = 58.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = seriesInfo?.name.orEmpty(),
                        color = AppColors.white,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    val info = seriesInfo
                    val meta = listOfNotNull(
                        info?.year?.toString(),
                        info?.rating?.takeIf { it > 0f }?.let { "★ %.1f".format(it) },
                        info?.genre?.takeIf { it.isNotBlank() },
                        seasonNumbers.size.takeIf { it > 0 }?.let { if (it == 1) "1 Season" else "$it Seasons" },
                    ).joinToString("  •  ")
                    if (meta.isNotEmpty()) {
                        Text(text = meta, color = AppColors.lightGray, fontSize = 15.sp)
                    }
                    if (!info?.plot.isNullOrBlank()) {
                        Text(
                            text = info?.plot.orEmpty(),
                            modifier = Modifier.width(640.dp),
                            color = AppColors.lightGray,
                            fontSize = 15.sp,
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        val first = episodes.firstOrNull { it.channelId != null }
                        if (first?.channelId != null) {
                            DetailButton(
                                text = "Play S$selectedSeason E${first.number}",
                                icon = Icons.Filled.PlayArrow,
                                onClick = { onPlayEpisode(first.channelId) },
                            )
                        }
                        DetailButton(
                            text = if (isInMyList) "In My List" else "My List",
                            icon = if (isInMyList) Icons.Filled.Check else Icons.Filled.Add,
                            onClick = { viewModel.onToggleMyList() },
                        )
                    }
                }
            }
            if (seasonNumbers.isNotEmpty()) {
                item(key = "seasons") {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 58.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items(seasonNumbers, key = { it }) { season ->
                            val selected = season == selectedSeason
                            Surface(
                                onClick = { selectedSeason = season },
                                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = if (selected) AppColors.red else AppColors.cardBackground,
                                    contentColor = AppColors.white,
                                    focusedContainerColor = AppColors.white,
                                    focusedContentColor = Color.Black,
                                ),
                            ) {
                                Text(
                                    text = "Season $season",
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    fontSize = 15.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                )
                            }
                        }
                    }
                }
            }
            if (isLoadingEpisodes && episodes.isEmpty()) {
                items(3) { SkeletonEpisodeCard(modifier = Modifier.padding(horizontal = 58.dp)) }
            } else if (episodes.isEmpty()) {
                item(key = "no_episodes") {
                    Text(
                        text = "No episodes available",
                        modifier = Modifier.padding(horizontal = 58.dp),
                        color = AppColors.textGray,
                        fontSize = 15.sp,
                    )
                }
            } else {
                items(episodes, key = { "episode_${selectedSeason}_${it.key}" }) { episode ->
                    EpisodeCard(
                        episode = episode,
                        season = selectedSeason,
                        onClick = { episode.channelId?.let(onPlayEpisode) },
                    )
                }
            }
            if (similarShows.isNotEmpty()) {
                item(key = "similar") {
                    ContentRail(
                        title = "More Like This",
                        channels = similarShows,
                        onChannelClick = { channel: Channel -> onSimilarShow(channel.id) },
                        tmdbMetadata = similarShowsMetadata.mapValues { it.value.posterUrl },
                        tmdbRatings = similarShowsMetadata.mapValues { it.value.rating },
                        tmdbYears = similarShowsMetadata.mapValues { it.value.year ?: 0 },
                    )
                }
            }
        }
    }
}

@Composable
private fun EpisodeCard(
    episode: EpisodeRow,
    season: Int,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 58.dp)
            .fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = AppColors.white,
            focusedContainerColor = AppColors.darkGray,
            focusedContentColor = AppColors.white,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, AppColors.white), shape = RoundedCornerShape(8.dp))
        ),
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .width(220.dp)
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.cardBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.White.copy(alpha = 0.3f),
                )
                if (!episode.image.isNullOrBlank()) {
                    AsyncImage(
                        model = episode.image,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = "S$season E${episode.number}",
                    color = AppColors.textGray,
                    fontSize = 13.sp,
                )
                Text(
                    text = episode.title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (!episode.plot.isNullOrBlank()) {
                    Text(
                        text = episode.plot,
                        color = AppColors.lightGray,
                        fontSize = 13.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(4.dp))
}
