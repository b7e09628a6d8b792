/*
 * Jetpack Compose pieces for the TV browse and detail screens: watch-list rows for movies and
 * shows, a playlist entry row, a series header and a season selector. Both watch-list rows feed a
 * shared MediaRow from a list state and a details map, and store scroll and focus in their view
 * model under a fixed row key so focus can come back. The series header and season selector read
 * the same pair of episode maps, and useSeriesInfo decides which source counts and which seasons
 * are listed. All state comes in from the caller; only the plot's expanded flag is kept here.
 */
package app.browse

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.components.MediaRow
import app.media.ItemDetails
import app.playlists.M3uPlaylistItem
import app.playlists.PlaylistItem
import app.playlists.PlaylistSelectIcon
import app.playlists.SourceBadge
import app.playlists.XtreamPlaylistItem
import app.seasons.SeasonChip
import app.ui.series.SeriesInfo
import app.series.ShowMoreLabel
import app.shows.rememberShowRowListState
import app.theme.AppColors
import app.viewmodel.MoviesViewModel
import app.viewmodel.ShowsViewModel

/** "Watch List" row of the movies screen, showing at most the first 20 entries. */
@Composable
internal fun <T> MoviesWatchListRow(
    onItemClick: (T) -> Unit,
    viewModel: MoviesViewModel,
    watchList: MutableState<List<T>>,
    details: State<Map<Int, ItemDetails?>>,
) {
    // Items are capped at 20 and every map is keyed like details, so a null entry becomes a null
    // image, description and release date, a 0f rating, a 0 year and an empty genre list. The key
    // "watch_list_movies" must match in all three places: onItemFocused records it, and
    // focusedIndex is restored only when the view model's last focused row has that key. For
    // example, focusedRowKey "watch_list_shows" with focusedItemIndex 4 gives this row -1.
    MediaRow(
        title = "Watch List",
        items = watchList.value.take(20),
        onItemClick = { onItemClick(it) },
        imageUrls = details.value.mapValues { it.value?.imageUrl },
        ratings = details.value.mapValues { it.value?.rating ?: 0f },
        years = details.value.mapValues { it.value?.year ?: 0 },
        descriptions = details.value.mapValues { it.value?.description },
        releaseDates = details.value.mapValues { it.value?.releaseDate },
        genres = details.value.mapValues { it.value?.genres ?: emptyList() },
        listState = rememberRowListState("watch_list_movies", viewModel.scrollPositions),
        // Restore focus only when this row was the last focused one
        focusedIndex = if (viewModel.focusedRowKey == "watch_list_movies") viewModel.focusedItemIndex else -1,
        onItemFocused = { index -> viewModel.onItemFocused("watch_list_movies", index) },
    )
}

/** One playlist entry: select button, name, source badge and an "Active" mark. */
@Composable
internal fun PlaylistRow(
    focusRequester: FocusRequester,
    onSelect: () -> Unit,
    playlist: PlaylistItem,
    activeUrl: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's focusRequester is attached to this 40dp circular button so focus can be
        // moved onto it. focusedScale 1f stops it from growing, so only the accent fill and the
        // 2dp accent border show focus.
        Surface(
            onClick = onSelect,
            modifier = Modifier.size(40.dp).focusRequester(focusRequester),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1C0F0F),
                focusedContainerColor = AppColors.Accent.copy(alpha = 0.3f),
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, AppColors.Accent), shape = CircleShape),
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        ) {
            PlaylistSelectIcon()
        }
        // This when has no else branch, so it only compiles while PlaylistItem has exactly these
        // two subtypes. A new subtype must get a branch here and in the active check below.
        val name = when (playlist) {
            is XtreamPlaylistItem -> playlist.account.name
            is M3uPlaylistItem -> playlist.entry.playlist.title
        }
        Text(
            text = name,
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        // The badge text follows the same type split as the name: Xtream accounts get "XTREAM" and
        // M3U entries get "M3U".
        when (playlist) {
            is XtreamPlaylistItem -> SourceBadge("XTREAM")
            is M3uPlaylistItem -> SourceBadge("M3U")
        }
        // An Xtream account counts as active when any one of its servers has a URL equal to
        // activeUrl. An M3U entry compares its single playlist URL. Both are exact string
        // comparisons, so URLs that differ only in form do not match.
        val isActive = when (playlist) {
            is XtreamPlaylistItem -> playlist.account.servers.any { it.server.url == activeUrl }
            is M3uPlaylistItem -> playlist.entry.playlist.url == activeUrl
        }
        // The check mark is added only for the active entry; otherwise the row ends at the badge.
        if (isActive) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "Active",
                modifier = Modifier.size(22.dp),
                tint = AppColors.Accent,
            )
        }
    }
}

/** Header of the series detail screen: title, genres, facts row, cast, director and plot. */
@Composable
internal fun SeriesHeader(
    info: SeriesInfo,
    useSeriesInfo: State<Boolean>,
    seasonEpisodes: MutableState<Map<String, List<*>>>,
    otherSeasonEpisodes: MutableState<Map<String, List<*>>>,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp)) {
        val seasonCount = info.seasonCount
        Text(
            text = info.name,
            color = AppColors.TextPrimary,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(8.dp))
        val genre = info.genre
        if (genre != null) {
            // Genres are a comma-separated string. For example, "Drama, ,Crime " becomes ["Drama",
            // "Crime"] and shows as "Drama · Crime". If nothing remains after trimming, the genre
            // line and its spacer are both left out.
            val genres = genre.split(",").map { it.trim() }.filter { !it.isBlank() }
            if (genres.isNotEmpty()) {
                Text(
                    text = genres.joinToString(" \u00b7 "),
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val year = info.year
            if (year != null) {
                Text(text = year.toString(), color = AppColors.TextSecondary, fontSize = 16.sp)
            }
            val rating = info.rating
            if (rating != null) {
                Box(
                    modifier = Modifier
                        .background(AppColors.BadgeBackground, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    // %.1f rounds to one decimal, so 8.46 shows as "★ 8.5". It formats with the
                    // default locale, so the separator can be a comma.
                    Text(
                        text = "\u2605 %.1f".format(rating),
                        color = AppColors.TextSecondary,
                        fontSize = 14.sp,
                    )
                }
            }
            // Zero or negative season counts are hidden. The suffix handles plurals: 1 gives "1
            // Season" and 3 gives "3 Seasons".
            if (seasonCount > 0) {
                Text(
                    text = "$seasonCount Season${if (seasonCount != 1) "s" else ""}",
                    color = AppColors.TextSecondary,
                    fontSize = 16.sp,
                )
            }
            // With useSeriesInfo, the count comes from the series info. Otherwise it is the total
            // size of all lists in seasonEpisodes: season "1" with 10 items plus season "2" with 8
            // gives 18.
            val episodeCount = if (useSeriesInfo.value) {
                info.episodeCount
            } else {
                seasonEpisodes.value.values.sumOf { it.size }
            }
            if (episodeCount > 0) {
                Text(text = "$episodeCount Episodes", color = AppColors.TextSecondary, fontSize = 16.sp)
            } else {
                // Fall back to the episodes loaded from the other source
                val otherCount = otherSeasonEpisodes.value.values.sumOf { it.size }
                // When both sources give zero, no episode text is shown. The label is always
                // "Episodes", even for one.
                if (otherCount > 0) {
                    Text(text = "$otherCount Episodes", color = AppColors.TextSecondary, fontSize = 16.sp)
                }
            }
            // The runtime is a string and is shown as is: "45" becomes "~45m/episode". Null and
            // blank values are skipped.
            val runtime = info.episodeRunTime
            if (runtime != null) {
                if (!runtime.isBlank()) {
                    Text(text = "~${runtime}m/episode", color = AppColors.TextSecondary, fontSize = 14.sp)
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Cast is skipped when null or blank and is cut to two lines. Director follows the same
        // rule but is cut to one line.
        val cast = info.cast
        if (cast != null) {
            if (!cast.isBlank()) {
                Text(
                    text = "Cast: $cast",
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        val director = info.director
        if (director != null) {
            if (!director.isBlank()) {
                Text(
                    text = "Director: $director",
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        val plot = info.plot
        if (plot != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // Remembered across recompositions, and nothing here sets it back to false, so the
            // plot stays expanded once opened. It is lost if the plot becomes null and this block
            // leaves composition.
            var expanded by remember { mutableStateOf(false) }
            Text(
                text = plot,
                color = AppColors.TextPrimary.copy(alpha = 0.9f),
                fontSize = 15.sp,
                lineHeight = 22.sp,
                overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else 3,
            )
            // Long plots are collapsed to three lines until expanded
            if (!expanded && plot.length > 150) {
                // The button depends on character count, not measured lines: a 151-character plot
                // gets it. Clicking sets expanded, which hides the button and raises maxLines to
                // Int.MAX_VALUE with Clip overflow. Transparent colors and focusedScale 1f leave
                // only the label visible.
                Surface(
                    onClick = { expanded = true },
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                ) {
                    ShowMoreLabel()
                }
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/** Horizontal list of season keys; nothing is shown when there are no seasons. */
@Composable
internal fun SeasonSelector(
    useSeriesInfo: State<Boolean>,
    seasonEpisodes: MutableState<Map<String, List<*>>>,
    otherSeasonEpisodes: MutableState<Map<String, List<*>>>,
    selectedSeason: MutableState<String?>,
) {
    // Seasons are the map keys in the map's own iteration order. With useSeriesInfo they come from
    // seasonEpisodes, otherwise from otherSeasonEpisodes. For example, keys "1" and "2" give two
    // chips in that order.
    val seasons = (if (useSeriesInfo.value) seasonEpisodes.value else otherSeasonEpisodes.value).keys.toList()
    if (seasons.isNotEmpty()) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each chip receives the same selectedSeason state, so all chips read and share one
            // selection.
            items(seasons) { season -> SeasonChip(season, selectedSeason) }
        }
        // The bottom spacer is inside the check, so an empty season list takes no vertical space
        // at all.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/** "Watch List" row of the shows screen, showing at most the first 20 entries. */
@Composable
internal fun <T> ShowsWatchListRow(
    onItemClick: (T) -> Unit,
    viewModel: ShowsViewModel,
    watchList: MutableState<List<T>>,
    details: State<Map<Int, ItemDetails?>>,
) {
    // Works like the movies row, but with rememberShowRowListState and the key "watch_list_shows".
    // That key must match in all three places, or this row will not get focus and scroll position
    // back.
    MediaRow(
        title = "Watch List",
        items = watchList.value.take(20),
        onItemClick = { onItemClick(it) },
        imageUrls = details.value.mapValues { it.value?.imageUrl },
        ratings = details.value.mapValues { it.value?.rating ?: 0f },
        years = details.value.mapValues { it.value?.year ?: 0 },
        descriptions = details.value.mapValues { it.value?.description },
        releaseDates = details.value.mapValues { it.value?.releaseDate },
        genres = details.value.mapValues { it.value?.genres ?: emptyList() },
        listState = rememberShowRowListState("watch_list_shows", viewModel.scrollPositions),
        // Restore focus only when this row was the last focused one
        focusedIndex = if (viewModel.focusedRowKey == "watch_list_shows") viewModel.focusedItemIndex else -1,
        onItemFocused = { index -> viewModel.onItemFocused("watch_list_shows", index) },
    )
}
