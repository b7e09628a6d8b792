/*
 * Shows one personal channel collection, chosen by a category key, as a full-screen TV grid. The
 * view model supplies three pieces of state: channels, per-channel metadata and a loading flag.
 * The screen collects them with lifecycle awareness and asks the view model to load the category
 * whenever the key changes. It renders a header (back button and title) above one of three bodies:
 * a spinner, an empty-state message or a six-column card grid. Both the system back press and the
 * header button call onBack, and a card click passes only the channel id up through
 * onChannelClick.
 */
package com.m3u.tv.screens.myipflix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.ui.component.TvContentCard
import com.m3u.tv.ui.theme.AppColors

/**
 * categoryType is both the key handed to the view model for loading and the switch for the header
 * title, so the two must use the same key strings.
 */
@Composable
fun MyIpflixCategoryScreen(
    categoryType: String,
    onChannelClick: (Int) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MyIpflixCategoryViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least STARTED, so the grid stops
    // updating while the screen is in the background.
    val channels by viewModel.channels.collectAsStateWithLifecycle()
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // Intercepts the system back press while this screen is composed, so back behaves the same as
    // the header button.
    BackHandler(onBack = onBack)

    // Keyed on categoryType, the load runs on first composition and again only when the key
    // changes, not on every recomposition. A key change cancels the previous effect before
    // starting the new one.
    LaunchedEffect(categoryType) {
        viewModel.loadCategory(categoryType)
    }

    // An unrecognised key such as "history" falls through to "My Ipflix". It still reaches
    // loadCategory unchanged, because only the title is defaulted here.
    val title = when (categoryType) {
        "favorites" -> "Watch List"
        "continue_watching" -> "Continue Watching"
        "rated" -> "Liked & Loved"
        else -> "My Ipflix"
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 58.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A TV Surface so the back button can take D-pad focus. Focus is shown by a 30%
                // alpha red container instead of the card background.
                Surface(
                    onClick = onBack,
                    shape = ClickableSurfaceDefaults.shape(
                        shape = CircleShape
                    ),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.cardBackground,
                        focusedContainerColor = AppColors.red.copy(alpha = 0.3f)
                    ),
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back",
                            tint = AppColors.white,
                            modifier = Modifier
                                .size(40.dp)
                                .padding(10.dp)
                        )
                    }
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = title,
                    color = AppColors.white,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Channels Grid Layout
            if (isLoading) {
                // Loading is checked before emptiness, so an empty list during a load shows the
                // spinner rather than the empty message. weight(1f) makes the box fill only the
                // column space left below the header.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.red)
                }
            } else if (channels.isEmpty()) {
                // Reached only when loading has finished and the list is empty.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No content available",
                        color = AppColors.lightGray,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // The 58dp start and end padding matches the header padding, so the first column
                // lines up with the back button. The 108dp bottom padding leaves space below the
                // last row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 58.dp, top = 0.dp, end = 58.dp, bottom = 108.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Using the channel id as the key keeps each card's state and focus tied to
                    // its channel when the list changes. Ids must be unique, because duplicate
                    // keys make the lazy grid throw.
                    items(
                        items = channels,
                        key = { it.id }
                    ) { channel ->
                        val metadata = channelMetadata[channel.id]
                        // A channel with no metadata entry gets null poster, rating and year, so
                        // the card must handle all three being absent.
                        TvContentCard(
                            channel = channel,
                            posterUrl = metadata?.posterUrl,
                            onClick = { onChannelClick(channel.id) },
                            rating = metadata?.rating,
                            year = metadata?.year
                        )
                    }
                }
            }
        }
    }
}
