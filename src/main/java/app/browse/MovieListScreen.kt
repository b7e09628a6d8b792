/*
 * Renders a movie browse screen from a MovieListState and lets the caller keep scroll positions
 * between visits. MovieListContent turns the state's flows into Compose state, starts loading, and
 * then shows one of three layouts: a progress spinner, a "No Movies Found" message, or a scrolling
 * list of category, favourites and latest rows. The list position is read from the state's two
 * scroll fields when the screen is composed and written back when it leaves, so the state object
 * must outlive the screen. rememberKeyedValue does the same for individual rows, keeping positions
 * in a caller-owned map keyed by string.
 */
package app.browse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.movies.Movie
import app.movies.MovieListState
import app.movies.MovieSortOption
import app.movies.Playlist
import app.theme.AppRed
import app.theme.DarkBackground
import app.theme.Spacing
import app.theme.TextPrimary
import app.theme.TextSecondary

/**
 * Reads everything from state and reports scroll changes and playlist or movie clicks through the
 * callbacks; movieCard draws each movie.
 */
@Composable
fun MovieListContent(
    onRefresh: (String) -> Unit,
    onMovieClick: (Movie) -> Unit,
    movieCard: @Composable (Movie) -> Unit,
    onPlaylistClick: (Playlist) -> Unit,
    onScrolledChange: (Boolean) -> Unit,
    onDismissRetry: () -> Unit,
    state: MovieListState
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values hold their last value while the screen is in the background.
    val updating by state.updating.collectAsStateWithLifecycle()
    val content by state.content.collectAsStateWithLifecycle()
    val currentList by state.currentList.collectAsStateWithLifecycle()
    val sortOptions by state.sortOptions.collectAsStateWithLifecycle()
    val loading by state.loading.collectAsStateWithLifecycle()
    val loadingProgress by state.loadingProgress.collectAsStateWithLifecycle()
    val statusMessage by state.statusMessage.collectAsStateWithLifecycle()
    val hasInitialContent by state.hasInitialContent.collectAsStateWithLifecycle()
    val hasError by state.hasError.collectAsStateWithLifecycle()

    // Keyed on Unit, so loadMovies runs once each time this composable enters the composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { state.loadMovies() }

    // Restore the list position saved when the screen was last left
    val scrollState = rememberLazyListState(
        state.listScrollFirstVisibleItemIndex,
        state.listScrollFirstVisibleItemOffset
    )
    // Without this write-back, the rememberLazyListState above would always restart at the top,
    // because the stored fields would never change.
    DisposableEffect(Unit) {
        onDispose {
            state.listScrollFirstVisibleItemIndex = scrollState.firstVisibleItemIndex
            state.listScrollFirstVisibleItemOffset = scrollState.firstVisibleItemScrollOffset
        }
    }

    // derivedStateOf changes only when the index crosses zero, so scrolling from item 3 to item 5
    // causes no recomposition and does not relaunch the effect below.
    val scrolled by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    // Runs once with the starting value and again each time scrolled flips.
    LaunchedEffect(scrolled) { onScrolledChange(scrolled) }

    val revealed = remember { mutableStateOf(true) }
    // Emits on every offset change; the offset counts within the first visible item only, so
    // offset 0 on item 2 still sets revealed to true.
    LaunchedEffect(true) {
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }.collect { offset ->
            revealed.value = offset == 0
        }
    }

    // Re-runs whenever either value changes by equality, passing both back to the state.
    LaunchedEffect(content, currentList) { state.onContentChanged(content, currentList) }

    // Example: if both lists are empty and loading is false but hasInitialContent is false, the
    // spinner still shows, because no first result has arrived yet.
    val initialLoading = content.categories.isEmpty() && content.latestMovies.isEmpty() &&
            (loading || !hasInitialContent)

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        if (initialLoading) {
            Box(
                modifier = Modifier.fillMaxSize().background(DarkBackground),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Truncates the fraction, so 0.257 gives 25; anything below 0.01 gives 0 and
                    // the text omits the percentage.
                    val percent = (loadingProgress * 100).toInt()
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = AppRed,
                        strokeWidth = 4.dp
                    )
                    Text(
                        if (percent > 0) "Loading movies... $percent%" else "Loading movies...",
                        color = TextSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else if (!loading && hasInitialContent &&
            content.categories.isEmpty() && content.latestMovies.isEmpty() && currentList.isEmpty()
        ) {
            // Reached only after loading has finished with a first result and categories, latest
            // movies and favourites are all empty; a non-empty currentList alone falls through to
            // the list.
            Box(
                modifier = Modifier.fillMaxSize().background(DarkBackground),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("No Movies Found", color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    Text("Add a playlist with movie content to get started", color = TextSecondary, fontSize = 14.sp)
                }
            }
        } else {
            // This is the only place scrollState is attached, so the restored position applies
            // only when this branch is shown.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(DarkBackground),
                state = scrollState,
                contentPadding = PaddingValues(top = Spacing.small, bottom = Spacing.extraLarge),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium)
            ) {
                // The category row is the first item whenever categories exist, even in the error
                // case below.
                if (content.categories.isNotEmpty()) {
                    item {
                        CategoryRow(
                            categories = content.categories,
                            onPlaylistClick = onPlaylistClick
                        )
                    }
                }

                when {
                    // An error replaces every sort section with a single message row.
                    hasError -> {
                        item {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(Spacing.large),
                                contentAlignment = Alignment.Center
                            ) {
                                Text("No Internet Connection", color = TextPrimary, fontSize = 18.sp)
                            }
                        }
                    }
                    else -> {
                        // Sections appear in the order of sortOptions; an empty source list adds
                        // no item for that option.
                        sortOptions.forEach { sortOption ->
                            when (sortOption) {
                                MovieSortOption.Favourites -> {
                                    if (currentList.isNotEmpty()) item {
                                        CategorySection("Favourites", currentList, state, onMovieClick, onPlaylistClick, movieCard)
                                    }
                                }
                                MovieSortOption.Latest -> {
                                    if (content.latestMovies.isNotEmpty()) item {
                                        MovieRow("Latest Movies", content.latestMovies, onMovieClick, movieCard)
                                    }
                                }
                                else -> {
                                    // All Movies is accessed via "View All" on category rows (not shown as a category row here)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads the saved pair for key (0, 0 if absent) as the row's starting position. On disposal it
 * writes the current position back under the same key. Two rows sharing a key overwrite each
 * other's entry, and the one disposed last wins.
 */
@Composable
fun rememberKeyedValue(key: String, scrollStates: LinkedHashMap<String, Pair<Int, Int>>): LazyListState {
    val saved = scrollStates[key]
    val listState = rememberLazyListState(saved?.first ?: 0, saved?.second ?: 0)
    // Remember the row's position under its key when it leaves the composition
    DisposableEffect(key) {
        onDispose {
            scrollStates[key] = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        }
    }
    return listState
}
