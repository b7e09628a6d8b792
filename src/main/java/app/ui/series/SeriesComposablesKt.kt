/*
 * Compose TV UI for a series detail screen. SeriesScreen collects the series, the per-season
 * episode lists and the loading flag from TvSeriesViewModel state flows, then draws a backdrop, a
 * title block and one horizontal row of episode cards for the selected season. Each card is a
 * SeriesPosterCard drawing an EpisodeRow; while loading, SeriesDivider stands in as a dimmed
 * placeholder of the same size, and NoEpisodesMessage covers an empty season. EpisodeItem is a
 * separate, smaller clickable tile that shows a trimmed channel title through EpisodeRowContent.
 * The selected season lives in local state, and an effect corrects it whenever the episode map or
 * the season list changes.
 */
package app.ui.series

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import java.util.regex.Pattern
import xtream.Episode
import xc.TvColors
import yc.LocalAppController

/**
 * Renders a 16:9 card 280dp wide (about 157.5dp tall) that grows to 1.05x with a 2dp white border
 * when focused; the container colour is the same focused or not.
 */
@Composable
fun SeriesPosterCard(
    episode: Episode,
    index: Int,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape is shared by the card and its focus border, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // Blank episode images fall back to the given image
    val image = episode.info?.image?.takeUnless { it.isBlank() } ?: imageUrl
    // The click is forwarded unchanged; the index is passed on only for the number that EpisodeRow
    // draws.
    Card(
        onClick = onClick,
        modifier = modifier.width(280.dp)
            .aspectRatio(1.7777778f),
        shape = CardDefaults.shape(shape = shape),
        colors = CardDefaults.colors(
            containerColor = TvColors.Surface,
            focusedContainerColor = TvColors.Surface
        ),
        scale = CardDefaults.scale(scale = 1f, focusedScale = 1.05f),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color.White),
                shape = shape
            )
        ),
        content = { EpisodeRow(episode, image, index) }
    )
}

/**
 * Shown in place of the episode row once loading has finished and the selected season's list is
 * empty or missing.
 */
@Composable
fun NoEpisodesMessage() {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 48.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "No episodes available",
                color = TvColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = "This series doesn't have episode information",
                color = TvColors.TextPrimary.copy(alpha = 0.7f),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Loading placeholder sized exactly like SeriesPosterCard (280dp at 16:9), so the row keeps its
 * height when real cards replace it; it is drawn at half opacity and takes no clicks.
 */
@Composable
fun SeriesDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.width(280.dp)
            .aspectRatio(1.7777778f)
            .clip(RoundedCornerShape(8.dp))
            .graphicsLayer { alpha = 0.5f }
            .background(TvColors.Surface, RoundedCornerShape(8.dp))
    )
}

/**
 * Smaller 140 by 90dp clickable tile for a Channel; when focused, its container switches to
 * TvColors.Primary and it scales to 1.05x.
 */
@Composable
fun EpisodeItem(
    channel: Channel,
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keeps the text after the first " - " (or the whole title if there is none), trims it, then
    // strips a leading "Episode" in any letter case plus the whitespace after it; for example
    // "Show - Episode 3" becomes "3", and "A - B - C" becomes "B - C".
    val episodePattern = Pattern.compile("^EPISODE\\s+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        .matcher(channel.title.substringAfter(" - ", channel.title).trim())
        .replaceAll("")
    Surface(
        onClick = onClick,
        modifier = modifier.width(140.dp)
            .height(90.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = TvColors.Surface,
            contentColor = TvColors.OnSurface,
            focusedContainerColor = TvColors.Primary,
            focusedContentColor = TvColors.OnSurface
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Color.White),
                shape = RoundedCornerShape(8.dp)
            )
        ),
        content = { EpisodeRowContent(index, episodePattern) }
    )
}

/**
 * Back presses go to onBack through BackHandler, and clicking a card hands its Episode to
 * onEpisode.
 */
@Composable
fun SeriesScreen(
    seriesId: Int,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    onEpisode: (Episode) -> Unit,
    viewModel: TvSeriesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val appController = LocalAppController.current
    val scope = rememberCoroutineScope()
    val selectedSeries by viewModel.selectedSeries.collectAsState()
    val episodesBySeason by viewModel.episodesBySeason.collectAsState()
    val playlist by viewModel.playlist.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val availableSeasons by viewModel.availableSeasons.collectAsState()
    val favourite by viewModel.favourite.collectAsState()
    val watched by viewModel.watched.collectAsState()
    val lastPlayed by viewModel.lastPlayed.collectAsState()
    val progress by viewModel.progress.collectAsState()
    // Starts at season 1; the effect below replaces it when that season is not a key of
    // episodesBySeason. Because it is remember state, it resets if the screen leaves composition.
    var selectedSeason by remember { mutableIntStateOf(1) }
    val focusRequester = remember { FocusRequester() }
    val initialFocusRequester = remember { FocusRequester() }
    // Re-runs when either map changes. isLoading is read at that moment but is not a key, so a
    // correction skipped during loading happens only when a map changes again. Example: with
    // seasons 2 and 3 and selectedSeason 1, the value jumps to whichever key availableSeasons
    // lists first, such as 2; with no seasons it stays at 1.
    LaunchedEffect(episodesBySeason, availableSeasons) {
        if (!isLoading && selectedSeason !in episodesBySeason) {
            availableSeasons.keys.firstOrNull()?.let { selectedSeason = it }
        }
    }
    // Moves focus to the title block once a series arrives, so the D-pad starts at the top of the
    // list; while the series is null, nothing is requested.
    LaunchedEffect(selectedSeries) {
        if (selectedSeries != null) {
            initialFocusRequester.requestFocus()
        }
    }
    BackHandler(onBack = onBack)
    val series = selectedSeries
    // While no series is selected, the whole screen is just a centred spinner.
    if (series == null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val backdrop = series.backdrop
            // A usable backdrop is cropped and blurred by 25dp beneath a 60% black scrim so the
            // text stays readable; a null or blank backdrop gives a plain TvColors.Background fill
            // instead.
            if (backdrop != null && !backdrop.isBlank()) {
                AsyncImage(
                    model = backdrop,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(25.dp),
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(TvColors.Background)
                )
            }
            // focusGroup makes focus movement treat the list's contents as one group.
            LazyColumn(
                modifier = Modifier.fillMaxSize().focusGroup(),
                contentPadding = PaddingValues(top = 24.dp, bottom = 48.dp)
            ) {
                item {
                    Column(
                        modifier = Modifier.padding(horizontal = 48.dp)
                            .focusRequester(initialFocusRequester),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(text = series.title, color = TvColors.TextPrimary)
                        series.description?.let {
                            Text(text = it, color = TvColors.TextPrimary.copy(alpha = 0.7f))
                        }
                    }
                }
                item {
                    // A season that is missing from the map yields an empty list, which falls
                    // through to NoEpisodesMessage.
                    val episodes = episodesBySeason[selectedSeason].orEmpty()
                    // isLoading is checked first, so the placeholder shows even if a list for the
                    // season is already present.
                    when {
                        isLoading -> Box(modifier = Modifier.padding(horizontal = 48.dp)) {
                            SeriesDivider()
                        }
                        episodes.isEmpty() -> NoEpisodesMessage()
                        else -> LazyRow(
                            modifier = Modifier.focusRequester(focusRequester),
                            contentPadding = PaddingValues(horizontal = 48.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Each card gets its 0-based position in the season and the series
                            // backdrop as its fallback image; orEmpty turns a null backdrop into
                            // an empty string.
                            itemsIndexed(episodes) { index, episode ->
                                SeriesPosterCard(
                                    episode = episode,
                                    index = index,
                                    imageUrl = series.backdrop.orEmpty(),
                                    onClick = { onEpisode(episode) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the card with the cropped image and overlays a 1-based episode number in the bottom-left
 * corner, so index 0 is labelled "1".
 */
@Composable
private fun EpisodeRow(
    episode: Episode,
    imageUrl: String,
    index: Int
) {
    Box(modifier = Modifier.fillMaxSize()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = "${index + 1}",
            modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
            color = TvColors.TextPrimary
        )
    }
}

/**
 * Draws the already-trimmed title string that is passed in as episodePattern, with no styling of
 * its own; its colour comes from the surrounding Surface's content colour.
 */
@Composable
private fun EpisodeRowContent(
    index: Int,
    episodePattern: String
) {
    Text(text = episodePattern)
}
