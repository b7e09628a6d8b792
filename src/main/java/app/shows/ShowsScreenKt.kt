/*
 * Renders the shows tab from a ForyouViewModel by collecting its state flows, starting the load
 * and then choosing one of three views: a spinner with a percentage, an empty-state message, or a
 * LazyColumn filled by showsSections. The list position is written to the view model when the
 * composable leaves composition and read back when the list state is first created. Whether the
 * list is scrolled past its first item is reported to the caller. A separate helper keeps one
 * LazyListState for each category key, seeded from a caller-owned map and written back into it.
 */
package app.shows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.LinkedHashMap
import app.content2.ForyouViewModel
import xc.AccentColor
import xc.BackgroundColor
import xc.ContentPaddingBottom
import xc.ContentPaddingTop
import xc.SectionSpacing
import xc.TextPrimaryColor
import xc.TextSecondaryColor

@Composable
fun ShowsContent(
    onSearch: (CategoryData) -> Unit,
    onShowClick: (String) -> Unit,
    onChannelClick: (String, VodstreamContent, Boolean) -> Unit,
    onCategoryClick: (String) -> Unit,
    onScrollStateChanged: (Boolean) -> Unit,
    onKidsModeClick: () -> Unit,
    viewModel: ForyouViewModel
) {
    viewModel.deviceType.collectAsState()
    val allContentItems by viewModel.allContentItems.collectAsState()
    val continueWatching by viewModel.continueWatching.collectAsState()
    val channelCategories by viewModel.channelCategories.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val loadingProgress by viewModel.loadingProgress.collectAsState()
    viewModel.isAnyTrailerPlaying.collectAsState()
    val isInitialLoadingComplete by viewModel.isInitialLoadingComplete.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()

    // The key is Unit, so loadShows runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadShows()
    }

    // Restores the list at the position saved in the view model
    val listState = rememberLazyListState(viewModel.savedScrollIndex, viewModel.savedScrollOffset)

    // When the composable is removed, the current index and offset go back to the view model, so
    // the next rememberLazyListState call resumes at that position.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    // derivedStateOf only signals when the boolean flips. Scrolling from item 3 to item 4 keeps it
    // true, so the effect below does not restart.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // Fires once with the initial value, which is true if the list was restored past item 0, and
    // again on every flip after that.
    LaunchedEffect(isScrolled) {
        onScrollStateChanged(isScrolled)
    }

    // Held with remember rather than rememberSaveable, so it is true again each time the
    // composable re-enters composition.
    var isFirstLaunch by remember { mutableStateOf(true) }

    LaunchedEffect(true) {
        if (isFirstLaunch) {
            isFirstLaunch = false
            // Scrolls to the index and offset the state already holds, which re-applies the
            // restored position once per entry.
            listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }

    // Restarts whenever either value changes, and hands the latest pair to the view model.
    LaunchedEffect(allContentItems, continueWatching) {
        viewModel.onShowsDataChanged(allContentItems, continueWatching)
    }

    // Nothing to show yet while a load is running or the first load has not finished
    val showLoading = allContentItems.seriesItems.isEmpty() &&
            allContentItems.seriesCategories.isEmpty() &&
            (isLoading || !isInitialLoadingComplete)

    Box(modifier = Modifier.fillMaxSize()) {
        when {
            showLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize().background(BackgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // loadingProgress is scaled as a fraction, so 0.425 becomes 42. Anything
                        // under 0.01 truncates to 0, which drops the percent from the label below.
                        val progressPercent = (loadingProgress * 100).toInt()
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = AccentColor,
                            strokeWidth = 4.dp
                        )
                        Text(
                            text = if (progressPercent > 0) "Loading shows... $progressPercent%" else "Loading shows...",
                            color = TextSecondaryColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            // Reached only when loading has stopped, the first load is complete and all three
            // collections are empty. A non-empty continueWatching alone falls through to the list
            // branch.
            !isLoading && isInitialLoadingComplete &&
                    allContentItems.seriesItems.isEmpty() &&
                    allContentItems.seriesCategories.isEmpty() &&
                    continueWatching.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize().background(BackgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "No Shows Found",
                            color = TextPrimaryColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "Add a playlist with series content to get started",
                            color = TextSecondaryColor,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            else -> {
                // Uses the same listState that is saved on dispose, so the position the user sees
                // is the one that gets stored.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(BackgroundColor),
                    state = listState,
                    contentPadding = PaddingValues(top = ContentPaddingTop, bottom = ContentPaddingBottom),
                    verticalArrangement = Arrangement.spacedBy(SectionSpacing)
                ) {
                    showsSections(
                        allContentItems = allContentItems,
                        continueWatching = continueWatching,
                        channelCategories = channelCategories,
                        selectedCategory = selectedCategory,
                        viewModel = viewModel,
                        onShowClick = onShowClick,
                        onCategoryClick = onCategoryClick,
                        onChannelClick = onChannelClick
                    )
                }
            }
        }
    }
}

/**
 * Gives each category key its own scroll position inside a map that the caller owns and shares
 * across calls.
 */
@Composable
fun rememberScrollStateForTab(
    lastCategory: String,
    scrollPositions: LinkedHashMap<String, Pair<Int, Int>>
): LazyListState {
    val savedState = scrollPositions[lastCategory]
    // Because lastCategory is a key, switching to another category builds a fresh state. It is
    // seeded from that key's map entry, or from 0 and 0 when the key has no entry.
    // LazyListState.Saver also carries the state through saved-instance restore.
    val scrollState = rememberSaveable(lastCategory, saver = LazyListState.Saver) {
        LazyListState(savedState?.first ?: 0, savedState?.second ?: 0)
    }

    // Also keyed on lastCategory, so on a switch the old effect is disposed and records the old
    // key's position. For example, item 5 at offset 20 in "Drama" is stored as Pair(5, 20) under
    // "Drama" and is read back when that tab returns.
    DisposableEffect(lastCategory) {
        onDispose {
            scrollPositions[lastCategory] =
                Pair(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset)
        }
    }

    return scrollState
}
