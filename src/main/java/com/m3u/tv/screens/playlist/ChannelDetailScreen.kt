package com.m3u.tv.screens.playlist

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.compose.material3.CircularProgressIndicator
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries
import com.m3u.data.service.MediaCommand
import com.m3u.tv.screens.Screens
import com.m3u.tv.screens.detail.TvChannelDetailScreen
import app.helper.LocalHelper
import kotlinx.coroutines.launch

@Composable
fun ChannelDetailScreen(
    navigateToChannel: () -> Unit,
    onBackPressed: () -> Unit,
    controller: NavController? = null,
    model: ChannelDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val helper = LocalHelper.current
    val scope = rememberCoroutineScope()
    // All values are collected with the lifecycle, so collection pauses while the screen is not at
    // least started.
    val channel by model.channel.collectAsStateWithLifecycle()
    val isInMyList by model.isInMyList.collectAsStateWithLifecycle()
    val currentRating by model.currentRating.collectAsStateWithLifecycle()
    val similarChannels by model.similarChannels.collectAsStateWithLifecycle()
    val channelMetadata by model.channelMetadata.collectAsStateWithLifecycle()
    val currentChannelMetadata by model.currentChannelMetadata.collectAsStateWithLifecycle()

    // If the channel is actually a series, redirect to Series Detail
    LaunchedEffect(channel) {
        channel?.let { ch ->
            if (ch.isSeries()) {
                // Popping the ChannelDetail entry for this id inclusively replaces it with
                // SeriesDetail, so Back does not return to this redirecting screen. With a null
                // controller no redirect happens and the screen stays blank for a series.
                controller?.navigate(Screens.SeriesDetail.withArgs(ch.id)) {
                    popUpTo(Screens.ChannelDetail.withArgs(ch.id)) { inclusive = true }
                }
            }
        }
    }

    // While the channel is still null only a progress indicator is drawn; the early return skips
    // the detail screen until the flow emits a channel.
    val ch = channel ?: run {
        CircularProgressIndicator()
        return
    }

    // Series are shown by the redirect above, not here
    if (!ch.isSeries()) {
        TvChannelDetailScreen(
            channel = ch,
            isInMyList = isInMyList,
            currentRating = currentRating,
            similarChannels = similarChannels,
            channelMetadata = channelMetadata,
            onPlay = {
                scope.launch { helper.play(MediaCommand.Common(ch.id)) }
                navigateToChannel()
            },
            onToggleMyList = {
                model.onToggleMyList()
                val msg = if (isInMyList) "'${ch.title}' removed from Watch List"
                else "'${ch.title}' added to Watch List"
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            },
            onRating = { rating ->
                model.onRating(rating)
                val msg = when (rating) {
                    // Ratings map as 2 loved, 1 liked, -1 disliked; any other value, including 0,
                    // is reported as a removed rating.
                    2 -> "You loved '${ch.title}'"
                    1 -> "You liked '${ch.title}'"
                    -1 -> "Didn't like '${ch.title}'"
                    else -> "Rating removed"
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            },
            onSimilar = { similar ->
                controller?.navigate(Screens.ChannelDetail.withArgs(similar.id))
            },
            onBackPressed = onBackPressed,
            modifier = Modifier.fillMaxSize(),
            backdropUrl = currentChannelMetadata?.backdropUrl,
            posterUrl = currentChannelMetadata?.posterUrl,
            year = currentChannelMetadata?.year?.toString(),
            rating = currentChannelMetadata?.let { "\u2605 %.1f".format(it.rating) },
            overview = currentChannelMetadata?.overview
        )
    }
}
