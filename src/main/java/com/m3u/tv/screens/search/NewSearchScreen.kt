/*
 * Builds a TV search screen. A left-hand on-screen keyboard edits a local query string, which is
 * passed to SearchViewModel, and the query length and view-model state choose which panel is shown
 * on the right. Voice input goes through the system speech recognizer using an activity-result
 * launcher, and its first transcription replaces the query. Keyboard focus and query emptiness
 * together drive three animations that fade and slide the keyboard away and widen the results
 * area. Results arrive grouped by ContentType and are drawn as titled horizontal rows, and a
 * shimmering skeleton fills the space while a search runs.
 */
package com.m3u.tv.screens.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.business.search.ContentType
import com.m3u.business.search.SearchResult
import com.m3u.business.search.SearchViewModel
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.theme.AppColors

/**
 * New search screen with:
 * - On-screen keyboard on left (slides out when it loses focus while a query is entered)
 * - Voice search support
 */
@Composable
fun NewSearchScreen(
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    model: SearchViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so updates stop while the screen is below STARTED;
    // isSearching, results and groupedResults are read from this state further down.
    val uiState by model.state.collectAsStateWithLifecycle()
    // The screen's own copy of the query: it drives the header text and the choice of content
    // branch, and the view model only sees it through setQuery.
    var searchQuery by remember { mutableStateOf("") }
    // True while the keyboard subtree holds focus; it starts true so the keyboard is fully shown
    // on the first frame, before any focus event arrives.
    var keyboardVisible by remember { mutableStateOf(true) }
    val context = LocalContext.current

    // The launcher is registered during composition and reused by the keyboard's voice callback;
    // results come back here only when the recognizer activity finishes.
    val voiceSearchLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // The extra can be absent, so the list may be null; isNullOrEmpty below covers both
            // null and an empty list, and the query is left unchanged in either case.
            val spokenResults = result.data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            if (!spokenResults.isNullOrEmpty()) {
                val spokenText: String = spokenResults[0]
                searchQuery = spokenText
                // Calling setQuery directly means even a one-character transcription reaches the
                // view model; the LaunchedEffect alone would skip it because it ignores lengths of
                // exactly 1.
                model.setQuery(spokenText)
            }
        }
    }

    // Pass the query on once it has at least 2 characters, or clear it when empty
    LaunchedEffect(searchQuery) {
        // Example: typing "a" calls nothing, so the model keeps its previous query, and "ab" calls
        // setQuery("ab"). Deleting back to "a" leaves the model at "ab", but the UI still shows
        // the minimum-characters hint because that branch is chosen from searchQuery.
        if (searchQuery.length >= 2) {
            model.setQuery(searchQuery)
        } else if (searchQuery.isEmpty()) {
            model.setQuery("")
        }
    }

    // All three animations share one condition, so the keyboard hides only when a query exists and
    // focus has left it; an empty query always brings it back.
    val keyboardAlpha by animateFloatAsState(
        targetValue = if (searchQuery.isEmpty() || keyboardVisible) 1f else 0f,
        label = "keyboard_alpha"
    )

    // The offset is applied as translationX inside graphicsLayer, so this -240 is a raw pixel
    // value, not dp.
    val keyboardOffset by animateFloatAsState(
        targetValue = if (searchQuery.isEmpty() || keyboardVisible) 0f else -240f,
        label = "keyboard_offset"
    )

    // 264.dp is the 240.dp keyboard width plus a 24.dp gap; once the keyboard hides it shrinks to
    // the same 24.dp margin, so the results slide left.
    val contentStartPadding by animateDpAsState(
        targetValue = if (searchQuery.isEmpty() || keyboardVisible) 264.dp else 24.dp,
        label = "content_padding"
    )

    // The keyboard and results Column overlap in this Box; the Column clears the keyboard only
    // through its animated start padding, not through a Row layout.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // On-screen keyboard (left side, slides out)
        TvKeyboard(
            query = searchQuery,
            onQueryChange = { searchQuery = it },
            onVoiceSearch = {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to search...")
                }
                try {
                    // launch can throw when no activity handles speech recognition; the exception
                    // is logged and the query stays as it was.
                    voiceSearchLauncher.launch(intent)
                } catch (e: Exception) {
                    Log.e("SearchScreen", "Voice search not available", e)
                }
            },
            modifier = Modifier
                .width(240.dp)
                .fillMaxHeight()
                .graphicsLayer {
                    // graphicsLayer only changes drawing, so the hidden keyboard keeps its layout
                    // slot and can still take focus, which sets keyboardVisible and animates it
                    // back.
                    alpha = keyboardAlpha
                    translationX = keyboardOffset
                }
                .onFocusChanged { keyboardVisible = it.hasFocus }
        )

        // Right side: search results
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = contentStartPadding, top = 40.dp, end = 58.dp, bottom = 40.dp)
        ) {
            // Search header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Rounded.Search,
                    contentDescription = "Search",
                    modifier = Modifier.size(32.dp),
                    tint = AppColors.white
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The placeholder is shown only for an empty query; any text, even one character,
                // is echoed in a heavier white font.
                Text(
                    text = if (searchQuery.isEmpty()) "Search movies, series, live TV..." else searchQuery,
                    color = if (searchQuery.isEmpty()) AppColors.lightGray else AppColors.white,
                    fontSize = 24.sp,
                    fontWeight = if (searchQuery.isEmpty()) FontWeight.Normal else FontWeight.Medium
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Content area
            when {
                // Branch order matters: both length checks run before uiState is read, so state
                // left from an earlier, longer query is never shown for short input.
                searchQuery.isEmpty() -> {
                    // Empty state — show prompt
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            Icon(
                                Icons.Rounded.Search,
                                contentDescription = null,
                                modifier = Modifier.size(120.dp),
                                tint = AppColors.lightGray.copy(alpha = 0.5f)
                            )
                            Text(
                                "Start typing to search",
                                color = AppColors.white,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                "Use the keyboard on the left or press voice search",
                                color = AppColors.lightGray,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                searchQuery.length < 2 -> {
                    // Minimum characters hint
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "Type at least 2 characters to search",
                            color = AppColors.lightGray,
                            fontSize = 18.sp
                        )
                    }
                }

                // Checked before results so that a new search hides the previous results behind
                // the skeleton instead of showing them.
                uiState.isSearching -> {
                    // Skeleton shimmer
                    SearchSkeletonContent()
                }

                // The empty check uses the flat results list, while the else branch draws
                // groupedResults.
                uiState.results.isEmpty() -> {
                    // No results
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(
                                "No results found",
                                color = AppColors.white,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                "Try a different search term",
                                color = AppColors.lightGray,
                                fontSize = 16.sp
                            )
                        }
                    }
                }

                else -> {
                    // Show categorized results
                    CategorizedResults(
                        groupedResults = uiState.groupedResults,
                        onChannelClick = onChannelClick
                    )
                }
            }
        }
    }
}

/**
 * Reads exactly three groups in a fixed order (SHOW, MOVIE, LIVE); a missing key becomes an empty
 * list and that section is skipped, and any other ContentType keys in the map are not drawn.
 */
@Composable
private fun CategorizedResults(
    groupedResults: Map<ContentType, List<SearchResult>>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // TV Shows section
        val shows = groupedResults[ContentType.SHOW] ?: emptyList()
        if (shows.isNotEmpty()) {
            item {
                CategorySection(
                    title = "TV SHOWS",
                    results = shows,
                    onChannelClick = onChannelClick
                )
            }
        }

        // Movies section
        val movies = groupedResults[ContentType.MOVIE] ?: emptyList()
        if (movies.isNotEmpty()) {
            item {
                CategorySection(
                    title = "MOVIES",
                    results = movies,
                    onChannelClick = onChannelClick
                )
            }
        }

        // Live TV section
        val live = groupedResults[ContentType.LIVE] ?: emptyList()
        if (live.isNotEmpty()) {
            item {
                CategorySection(
                    title = "LIVE",
                    results = live,
                    onChannelClick = onChannelClick
                )
            }
        }
    }
}

/**
 * One titled section: a bold header and a horizontal row of at most 20 results, with each card
 * drawn by CategorySectionItemContent.
 */
@Composable
private fun CategorySection(
    title: String,
    results: List<SearchResult>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = title,
            color = AppColors.white,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        LazyRow(
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Caps each row at 20 items; a group of 35 results shows its first 20 and the rest are
            // not reachable from this screen.
            val topResults = results.take(20)
            // The index passed along is found with indexOf, a linear scan of topResults for every
            // item, so it is the position of the first element equal to result.
            items(topResults) { result ->
                CategorySectionItemContent(topResults, onChannelClick)(this, topResults.indexOf(result))
            }
        }
    }
}

/**
 * Returns the first resolution tag found in the title, ignoring case.
 */
internal fun extractResolution(title: String): String? {
    val resolutions = listOf("4K", "UHD", "FHD", "HD", "SD", "720p", "1080p", "2160p")
    // Tags are tried in list order, not by where they appear in the title: "Show UHD" returns
    // "UHD" because it is checked before "HD", "Film 1080p" returns "1080p", and a title with no
    // tag returns null.
    return resolutions.firstOrNull { title.contains(it, ignoreCase = true) }
}

@Composable
private fun SearchSkeletonContent() {
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // Runs from 0 to 1000 over 1200 ms at constant speed, then jumps back to 0 and repeats for as
    // long as the skeleton stays in composition.
    val translateAnimation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    // The gradient is a 200-px band whose end tracks the animated value; at 500 it spans x 300 to
    // 500. Reading value here recomposes this function on every frame.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.cardBackground,
            AppColors.cardBackground.copy(alpha = 0.5f),
            AppColors.cardBackground
        ),
        start = Offset(translateAnimation.value - 200f, 0f),
        end = Offset(translateAnimation.value, 0f)
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Three placeholder sections that mirror CategorizedResults, each with a 120x24 title bar
        // and a row of card-sized blocks.
        repeat(3) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    SkeletonBox(width = 120.dp, height = 24.dp, brush = shimmerBrush)
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Six 160x240 placeholders per row, all painted with the same brush, so
                        // the shimmer band lines up across them.
                        items(6) {
                            SkeletonBox(width = 160.dp, height = 240.dp, brush = shimmerBrush)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SkeletonBox(
    width: Dp,
    height: Dp,
    brush: Brush,
    modifier: Modifier = Modifier
) {
    // clip comes before background so the shimmer brush is drawn only inside the 8.dp rounded
    // corners.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
    )
}
