/*
 * Plays a channel full screen from ChannelViewModel and turns TV remote keys into channel zapping,
 * seeking and overlay toggles. LiveTVScreen collects the model's flows and keeps overlay flags in
 * remembered state. Every key passes through one onPreviewKeyEvent chain on the focusable root
 * Box, and the order of its branches decides which action wins. Player errors drive a retry loop,
 * and when the retries end, an error overlay maps HTTP and playback codes to messages. ZapPreview
 * and NextEpisodePrompt are small panels drawn over the video; the screen keeps the display on
 * while shown and calls model.destroy() when it leaves composition.
 */
package com.m3u.tv.screens.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import androidx.tv.material3.Button
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.m3u.business.channel.ChannelViewModel
import com.m3u.business.channel.NextEpisode
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.isLive
import com.m3u.tv.screens.player.components.SkipIndicator
import com.m3u.tv.screens.player.components.rememberSeekController
import kotlinx.coroutines.delay

/**
 * LiveTVScreen - Full-screen TV stream experience with standard TV interactions
 *
 * Features:
 * - Full-screen video playback
 * - Channel list overlay (Menu key / D-pad left)
 * - Channel up/down (D-pad up/down), played 3 s after the last press or at once on Centre
 * - Skip and hold-to-seek in movies and episodes (D-pad left/right)
 * - EPG overlay toggle (Media Play/Pause key)
 * - Bottom info display with the current programme
 * - Stream retry with increasing delay
 */
@OptIn(ExperimentalTvMaterial3Api::class, UnstableApi::class)
@Composable
fun LiveTVScreen(
    onBackPressed: () -> Unit,
    model: ChannelViewModel = hiltViewModel()
) {
    // Each flow becomes a State, so reading .value inside the key handler or an effect gets the
    // latest value at the time of the event, not the value from the last composition.
    val channelState = model.channel.collectAsStateWithLifecycle()
    val playlistState = model.playlist.collectAsStateWithLifecycle()
    val playerState = model.playerState.collectAsStateWithLifecycle()
    val zapTarget = model.zapTarget.collectAsStateWithLifecycle()
    val zapProgramme = model.zapProgramme.collectAsStateWithLifecycle()
    val nextEpisode = model.nextEpisode.collectAsStateWithLifecycle()
    // The same controller is fed tap and hold events by the key handler and read by SkipIndicator,
    // which draws its feedback in the centre of the screen.
    val seekController = rememberSeekController()

    // UI States
    var showChannelList by remember { mutableStateOf(false) }
    // Nothing drawn here reads this flag except as a blocker: while true it hides the bottom bar
    // and turns off the zap, seek and left-opens-list key branches.
    var showEPGGrid by remember { mutableStateOf(false) }
    // Starts true so the programme bar is visible on entry; only CurrentProgrammeInfo's onDismiss
    // clears it, and only Centre sets it again.
    var showBottomInfo by remember { mutableStateOf(true) }
    // Set only by the retry effect; cleared only by the overlay's own Retry and Back buttons.
    var showErrorOverlay by remember { mutableStateOf(false) }

    // Auto-retry logic
    var retryCount by remember { mutableIntStateOf(0) }
    // Auto-retry: try a few times with a growing delay; 4xx errors or
    // exhausted retries show the error overlay instead.
    LaunchedEffect(playerState.value.playerError) {
        // The effect restarts on every change of playerError, including a change to null, so this
        // check skips the run that follows a successful reset.
        if (playerState.value.playerError != null) {
            // HTTP 4xx = authentication or access error; don't retry.
            val http = playerState.value.playerError?.cause as? HttpDataSource.InvalidResponseCodeException
            val code = http?.responseCode
            // Example: a 403 makes isAuthError true and shows the overlay at once, while a 500
            // falls outside 400..499 and is retried like a network failure.
            val isAuthError = code != null && code in 400..499
            // retryCount is not reset in this effect, so after three retries the next error shows
            // the overlay; the Retry button is what sets the counter back to 0.
            if (isAuthError || retryCount >= 3) {
                showErrorOverlay = true
            } else {
                // Incrementing before the delay gives waits of 1.5 s, 3 s and 4.5 s. If
                // playerError changes during the delay, this run is cancelled and the reset below
                // is skipped for the old error.
                retryCount++
                delay(1500L * retryCount)
                // Any new error object raised after this reset is a new key, so the effect runs
                // again and counts the next retry.
                model.onResetPlayback()
            }
        }
    }

    // Keep screen on while watching
    val view = LocalView.current
    // Keyed on Unit, so it runs once per entry into composition; onDispose clears the flag and
    // releases the player together when the screen leaves.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
            model.destroy() // Release player resources when leaving the playback screen
        }
    }

    // The screen itself holds focus while no bar button does, so the remote's keys reach it.
    val rootFocusRequester = remember { FocusRequester() }
    // Attached to CurrentProgrammeInfo's modifier, so focus can move into the bar's buttons after
    // Centre is pressed.
    val barFocusRequester = remember { FocusRequester() }
    // Mirrors the root Box's focus and gates most key branches, so keys meant for a focused
    // overlay button are left to that button.
    var rootFocused by remember { mutableStateOf(false) }
    // A counter rather than a Boolean, so each Centre press changes the effect key and asks for
    // focus again; for example, the first press goes 0 to 1 and the next goes 1 to 2.
    var focusBar by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        // Requested once on entry so the remote's keys reach the handler before the user moves
        // focus anywhere.
        rootFocusRequester.requestFocus()
    }
    LaunchedEffect(focusBar) {
        // 0 means no request has been made yet, so the first composition does not pull focus away
        // from the root.
        if (focusBar == 0) return@LaunchedEffect
        // The bar is drawn in the frame after it is shown.
        withFrameNanos { }
        // requestFocus throws when the requester is not attached, for example while channelState
        // is null and the bar is not composed; runCatching leaves focus where it is in that case.
        runCatching { barFocusRequester.requestFocus() }
    }
    // Movies and episodes seek on left/right; live channels zap on up/down instead.
    val live = channelState.value?.isLive() ?: true

    // Key event handler for TV remote
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onPreviewKeyEvent { keyEvent ->
                val player = playerState.value.player
                // Branches are tested top to bottom and the first match wins. Returning true
                // consumes the event before any child sees it, and false leaves it to the focused
                // child and focus navigation.
                when {
                    // Channel up/down while the screen has focus and no overlay is open
                    live && rootFocused && !showChannelList && !showEPGGrid && keyEvent.type == KeyEventType.KeyDown &&
                        (keyEvent.key == Key.DirectionUp || keyEvent.key == Key.DirectionDown) -> {
                        // Up steps by -1 and Down by +1. Each KeyDown, including the auto-repeats
                        // from a held key, is one step.
                        model.zap(if (keyEvent.key == Key.DirectionUp) -1 else 1)
                        true
                    }
                    // Centre plays the channel zapped to at once; otherwise it brings the bottom
                    // bar back and moves focus onto its buttons.
                    rootFocused && keyEvent.type == KeyEventType.KeyUp &&
                        (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) -> {
                        // With a zap pending, Centre plays it at once and the bar is not shown.
                        if (zapTarget.value != null) {
                            model.commitZap()
                        } else {
                            showBottomInfo = true
                            // The new counter value restarts the focus effect, which waits one
                            // frame for the bar to appear and then moves focus into it.
                            focusBar++
                        }
                        true
                    }
                    // Its key down is taken too, so it moves focus into no bar button whose key
                    // up would then click it.
                    rootFocused && keyEvent.type == KeyEventType.KeyDown &&
                        (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter) -> true
                    // A press skips 5 s; holding the key seeks faster the longer it is held.
                    !live && rootFocused && player != null && !showChannelList && !showEPGGrid &&
                        (keyEvent.key == Key.DirectionLeft || keyEvent.key == Key.DirectionRight) -> {
                        // The inner checks run in order. KeyUp ends any hold. A KeyDown with
                        // repeatCount above 0 is an auto-repeat from a held key and drives the
                        // hold seek. Only the first KeyDown, with repeatCount 0, is a skip tap.
                        // Holding Right therefore gives one tap, then hold events, then a release.
                        val forward = keyEvent.key == Key.DirectionRight
                        when {
                            keyEvent.type == KeyEventType.KeyUp -> seekController.onHoldRelease()
                            keyEvent.nativeKeyEvent.repeatCount > 0 -> seekController.onHoldStart(player, forward)
                            keyEvent.type == KeyEventType.KeyDown -> seekController.onSkipTap(player, forward)
                        }
                        // Both halves of the press are consumed, so focus does not move sideways
                        // while seeking. The left-opens-list branch below is left to live
                        // channels, or to the time before a player exists.
                        true
                    }
                    // Media Play/Pause - Toggle EPG grid
                    keyEvent.key == Key.MediaPlayPause && keyEvent.type == KeyEventType.KeyUp -> {
                        // This branch has no focus condition, so it toggles the flag even while an
                        // overlay button holds focus.
                        showEPGGrid = !showEPGGrid
                        true
                    }
                    // Back closes the channel list on the first press (its key down would only move
                    // focus out of the list)
                    showChannelList && keyEvent.key == Key.Back -> {
                        // The KeyDown is consumed and nothing is done with it, so the list never
                        // sees either half of the press. Acting on KeyUp closes the list and hands
                        // focus back to the root so the remote's keys reach this handler again.
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            showChannelList = false
                            rootFocusRequester.requestFocus()
                        }
                        true
                    }
                    // Menu key - Toggle channel list
                    keyEvent.key == Key.Menu && keyEvent.type == KeyEventType.KeyUp -> {
                        // Focus goes back to the root only when the list closes; when the list
                        // opens, focus is left for the list to take.
                        showChannelList = !showChannelList
                        if (!showChannelList) rootFocusRequester.requestFocus()
                        true
                    }
                    // Direction left - Open channel list when no overlay is shown
                    keyEvent.key == Key.DirectionLeft && keyEvent.type == KeyEventType.KeyUp && rootFocused && !showChannelList && !showEPGGrid -> {
                        // Acts on KeyUp, so the same press does not also reach the list as a
                        // KeyDown once it is shown.
                        showChannelList = true
                        true
                    }
                    else -> false
                }
            }
            .focusRequester(rootFocusRequester)
            .onFocusChanged { rootFocused = it.isFocused }
            .focusable(),
        contentAlignment = Alignment.TopStart
    ) {
        // Video player
        playerState.value.player?.let { player ->
            val presentationState = rememberPresentationState(player)
            // The surface fills the Box, and resizeWithContentScale with Fit scales it to the
            // video size from presentationState, keeping the whole frame visible. The overlays
            // that follow are drawn on top of it.
            PlayerSurface(
                player = player,
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW,
                modifier = Modifier
                    .fillMaxSize()
                    .resizeWithContentScale(
                        contentScale = ContentScale.Fit,
                        sourceSizeDp = presentationState.videoSizeDp
                    )
            )
        }

        // Error overlay
        if (showErrorOverlay) {
            // Read at composition time; once Retry or Back clears the flag, this whole block
            // leaves composition.
            val error = playerState.value.playerError
            val errorCode = error?.errorCode
            val httpCode = (error?.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode

            // Resolve title, message, and accent color based on error type
            val (errorTitle, errorMessage, errorColor) = when {
                // HTTP errors
                httpCode == 401 -> Triple(
                    "Login Required",
                    "Your subscription may have expired or your credentials are invalid. Please check with your provider.",
                    Color(0xFFFF9800)
                )
                httpCode == 403 -> Triple(
                    "Access Denied",
                    "You don't have permission to watch this channel. Your provider may have geo-restrictions or your subscription doesn't include this content.",
                    Color(0xFFFF6B6B)
                )
                httpCode == 404 -> Triple(
                    "Channel Not Found",
                    "This channel is no longer available. It may have been removed by your provider.",
                    Color(0xFFFF9800)
                )
                httpCode == 451 -> Triple(
                    "Not Available in Your Region",
                    "This channel is blocked in your country due to legal restrictions.",
                    Color(0xFFFF6B6B)
                )
                // Order matters here: the exact 502/503/504 check comes before the general 5xx
                // branch, and both come before the 4xx catch-all. Example: 500 skips this branch
                // and lands on "Provider Server Error", while 429 falls through to "Channel
                // Unavailable".
                httpCode == 502 || httpCode == 503 || httpCode == 504 -> Triple(
                    "Server Temporarily Unavailable",
                    "Your provider's server is overloaded or under maintenance. Try again in a few minutes.",
                    Color(0xFFFF9800)
                )
                httpCode != null && httpCode >= 500 -> Triple(
                    "Provider Server Error",
                    "Something went wrong on your provider's server. Try again later.",
                    Color(0xFFFF9800)
                )
                // HTTP 4xx catch-all
                httpCode != null && httpCode >= 400 -> Triple(
                    "Channel Unavailable",
                    "This channel returned an error (HTTP $httpCode). Please contact your provider.",
                    Color(0xFFFF9800)
                )
                // Network errors
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> Triple(
                    "No Connection",
                    "Unable to reach the server. Please check your internet connection and try again.",
                    Color(0xFF64B5F6)
                )
                // The network and live checks are reached only when there is no HTTP status of 400
                // or above.
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> Triple(
                    "Connection Timed Out",
                    "The server took too long to respond. Your internet may be slow or the provider's server is busy.",
                    Color(0xFF64B5F6)
                )
                // Live-specific
                errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> Triple(
                    "Live Stream Interrupted",
                    "Fell behind the live broadcast. Press Retry to rejoin.",
                    Color(0xFF64B5F6)
                )
                else -> Triple(
                    "Unable to Play",
                    "This channel is currently unavailable. Please try another channel or contact your provider.",
                    Color(0xFFFFD700)
                )
            }

            // A small technical reference for support
            val errorDetail = buildString {
                // Example: a 404 with errorCode n reads "HTTP 404 · En", and an error without an
                // HTTP cause reads just "En".
                if (httpCode != null) append("HTTP $httpCode")
                if (errorCode != null) {
                    // The separator is written only when the HTTP part is already there.
                    if (isNotEmpty()) append(" · ")
                    append("E$errorCode")
                }
            }

            // The near-opaque black hides the video. The channel list, bars and prompts that come
            // later in the Box still draw above it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                        .padding(horizontal = 48.dp, vertical = 32.dp)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Warning,
                        contentDescription = null,
                        tint = errorColor,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    Text(
                        text = errorTitle,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = errorMessage,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    // PlaybackException always has an errorCode, so the detail is empty only when
                    // playerError is null.
                    if (errorDetail.isNotEmpty()) {
                        Text(
                            text = errorDetail,
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Resetting the counter gives auto-retry three fresh attempts. Focus goes
                        // back to the root because these buttons leave composition as soon as the
                        // flag clears.
                        Button(
                            onClick = {
                                showErrorOverlay = false
                                retryCount = 0
                                model.onResetPlayback()
                                rootFocusRequester.requestFocus()
                            }
                        ) {
                            Text("Retry")
                        }
                        // Hides the overlay first, then hands control to the caller through
                        // onBackPressed.
                        Button(onClick = {
                            showErrorOverlay = false
                            onBackPressed()
                        }) {
                            Text("Back")
                        }
                    }
                }
            }
        }

        // Channel list overlay (left side)
        AnimatedVisibility(
            visible = showChannelList,
            enter = slideInHorizontally() + fadeIn(),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            // The list needs the current channel. While channelState is null, showChannelList can
            // be true and nothing is drawn, so focus stays on the root.
            channelState.value?.let { channel ->
                ChannelListOverlay(
                    channel = channel,
                    onChannelSelected = { selectedChannel ->
                        playChannel(model, selectedChannel.id)
                        showChannelList = false
                        rootFocusRequester.requestFocus()
                    },
                    onDismiss = {
                        showChannelList = false
                        rootFocusRequester.requestFocus()
                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(400.dp)
                        .background(Color.Black.copy(alpha = 0.9f)),
                    model = model
                )
            }
        }

        // Current programme info at the bottom, hidden while another overlay is open or while
        // zapping
        AnimatedVisibility(
            visible = showBottomInfo && !showChannelList && !showEPGGrid && zapTarget.value == null,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.BottomStart)
        ) {
            // The info bar also requires a channel. Once dismissed through onDismiss, Centre
            // brings it back.
            channelState.value?.let { channel ->
                CurrentProgrammeInfo(
                    channel = channel,
                    onDismiss = {
                        showBottomInfo = false
                        rootFocusRequester.requestFocus()
                    },
                    modifier = Modifier.focusRequester(barFocusRequester),
                    model = model
                )
            }
        }

        // The channel zapped to, with its programme, until it plays
        zapTarget.value?.let { target ->
            ZapPreview(
                channel = target,
                programme = zapProgramme.value,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }

        // A centred Box places the indicator over the middle of the video whatever its own size.
        Box(modifier = Modifier.align(Alignment.Center)) {
            SkipIndicator(seekController)
        }

        // At the end of an episode, the next one of the series
        nextEpisode.value?.let { next ->
            if (playerState.value.playState == Player.STATE_ENDED) {
                // Shown only while the model offers a next episode and the player reports
                // STATE_ENDED; both are read again on each recomposition.
                NextEpisodePrompt(
                    next = next,
                    onPlay = { model.playNextEpisode() },
                    onBack = onBackPressed,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

    }

    // Back while zapping stays on the channel playing
    BackHandler(enabled = zapTarget.value != null) {
        // Enabled only while a zap is pending; Back then drops the target instead of leaving the
        // screen.
        model.cancelZap()
    }

    // Back handler
    BackHandler(enabled = false) {
        when {
            showEPGGrid -> showEPGGrid = false
            showChannelList -> showChannelList = false
            else -> onBackPressed()
        }
    }
}

/**
 * Passes the selected channel's id straight to model.play; the list overlay's callback closes the
 * list after calling it.
 */
private fun playChannel(model: ChannelViewModel, channelId: Int) {
    model.play(channelId)
}

@Composable
private fun ZapPreview(
    channel: Channel,
    programme: Programme?,
    modifier: Modifier = Modifier
) {
    // Padding before the background keeps a 48 dp margin from the screen edge, and padding after
    // it keeps the text inside the rounded box.
    Column(
        modifier = modifier
            .padding(48.dp)
            .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = channel.title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // The programme line is left out when the model has no programme for the target.
        programme?.let {
            Text(text = it.title, color = Color(0xFFB0B0B0), fontSize = 14.sp)
        }
    }
}

@Composable
private fun NextEpisodePrompt(
    next: NextEpisode,
    onPlay: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on next, so each new next episode moves focus to Play. Taking focus from the root also
    // turns off the zap and seek key branches while the prompt is up.
    LaunchedEffect(next) {
        focusRequester.requestFocus()
    }
    Column(
        modifier = modifier
            .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
            .padding(horizontal = 48.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = "Up next", color = Color(0xFFB0B0B0), fontSize = 14.sp)
        // A missing episode number shows as "?", for example "Series · S2 E?".
        Text(
            text = "${next.seriesTitle} · S${next.season} E${next.episode.episodeNum ?: "?"}",
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The episode title line is left out when the episode has no title.
        next.episode.title?.let {
            Text(text = it, color = Color(0xFFB0B0B0), fontSize = 14.sp, textAlign = TextAlign.Center)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(onClick = onPlay, modifier = Modifier.focusRequester(focusRequester)) {
                Text("Play")
            }
            Button(onClick = onBack) {
                Text("Back")
            }
        }
    }
}
