/*
 * Shows a channel's video full screen, restarts some failed streams on its own, and falls back to
 * an error panel with Retry and Back buttons. The value collected from viewModel.isBuffering
 * carries both the player and its current error, while currentChannel feeds the banner and bottom
 * overlay. Remembered flags decide which layer sits over the video. Remote-key presses, the error
 * panel's buttons, a 3-second timer and the back button change those flags, and each change
 * triggers recomposition. The retry counter ties the automatic restarts to the error panel.
 */
package app.feed

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.tv.material3.Button
import app.player.PlayerViewModel
import kotlinx.coroutines.delay

@SuppressLint("ConfigurationScreenWidthHeight", "RestrictedApi", "ComposeViewModelForwardingError")
@OptIn(UnstableApi::class)
@Composable
fun playbackErrorScreen(onBack: () -> Unit, viewModel: PlayerViewModel = hiltViewModel()) {

    // Only passed on to bannerActions and overlayContent; this function does not read it
    // otherwise.
    val currentChannel by viewModel.currentChannel.collectAsState()
    viewModel.playbackStatus.collectAsState()
    // Each new emission recomposes the screen, and both the video surface and the error panel read
    // the player and error from this one value.
    val playerError by viewModel.isBuffering.collectAsState()

    // Set by the Enter or centre key and cleared by the banner's onDismiss or the back button;
    // while true the bottom overlay stays hidden.
    var showGrids by remember { mutableStateOf(false) }
    // Only ever cleared here (by a key press or back), and while true it hides the bottom overlay.
    var showHints by remember { mutableStateOf(false) }
    // Starts true so the bottom overlay shows on entry; the timer inside that overlay turns it off
    // after 3 seconds.
    var isPlaying by remember { mutableStateOf(true) }
    var showPlaybackError by remember { mutableStateOf(false) }

    // Counts automatic restarts across recompositions; capped at 3 and reset both when the panel
    // appears and when Retry is pressed.
    var retryCount = remember { mutableIntStateOf(0) }

    val currentError = playerError.playerError

    // Keyed on the error instance, so it reruns each time the player reports a different error; a
    // null error means playback is fine and nothing happens.
    LaunchedEffect(currentError) {
        if (currentError == null) return@LaunchedEffect
        val player = playerError.player
        val cause = currentError.cause
        val httpCode = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        // A missing player counts as index 0. For example, HTTP 503 at index 0 is retried, but
        // HTTP 404 at index 0 goes straight to the panel.
        val isExpiring = (player?.currentMediaItemIndex ?: 0) > 0 || httpCode == 503 || httpCode == 504

        // Retries happen while the count is 0, 1 or 2, so the fourth failure in a row shows the
        // panel instead.
        if (player != null && isExpiring && retryCount.intValue < 3) {
            // After an error the player sits idle, so it must seek, be prepared again, then be
            // told to play; skipping prepare would leave it stopped.
            player.seekToDefaultPosition()
            player.prepare()
            player.play()
            retryCount.intValue++
        } else {
            showPlaybackError = true
            retryCount.value = 0 // Reset for next channel stream
        }
    }

    val view = LocalView.current
    // Keyed on Unit, so the screen is held on once on entry and released only when this composable
    // leaves composition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true

        onDispose {
            // Always clear keep-screen-on when leaving player
            view.keepScreenOn = false
        }
    }

    // Enter or D-pad centre opens the banner and returns true to consume the press; other keys,
    // and presses while the banner is already open, return false and pass on.
    Box(
        modifier = Modifier.fillMaxSize().onKeyEvent { event ->
            if (event.type == KeyEventType.KeyDown && !showGrids &&
                (event.key == Key.DirectionCenter || event.key == Key.Enter)
            ) {
                showHints = false
                showGrids = true
                true
            } else {
                false
            }
        }
    ) {
        /** VIDEO PLAYER */
        playerError.player?.let { exoPlayer ->
            PlayerSurface(
                player = exoPlayer,
                modifier = Modifier.fillMaxSize().resizeWithContentScale(ContentScale.Fit, null),
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW
            )
        }

        /** ERROR SCREEN */
        if (showPlaybackError) {
            // Read again here rather than from currentError, so the panel shows whatever error the
            // latest emission holds.
            val errorCode = playerError.playerError?.errorCode
            val cause = playerError.playerError?.cause
            val responseCode = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode

            data class ErrorInfo(
                val title: String,
                val message: String,
                val color: Color
            )

            // Order matters because the first match wins: HTTP codes beat player error codes, and
            // exact codes beat ranges. So 503 gets the temporary message, 500 falls to the general
            // server branch, 418 to the 4xx branch, and no HTTP code with a connection failure
            // gives No Connection.
            val info = when {
                responseCode == 401 -> ErrorInfo(
                    "Login Required",
                    "Your subscription may have expired or your credentials are invalid. Please check with your provider.",
                    Color(0xFFFF9800) // ORANGE
                )
                responseCode == 403 -> ErrorInfo(
                    "Access Denied",
                    "You don't have permission to watch this channel. Your provider may have geo-restrictions or your subscription doesn't include this content.",
                    Color(0xFFFF6B6B) // RED
                )
                responseCode == 404 -> ErrorInfo(
                    "Channel Not Found",
                    "This channel is no longer available. It may have been removed by your provider.",
                    Color(0xFFFF9800) // ORANGE
                )
                responseCode == 451 -> ErrorInfo(
                    "Not Available in Your Region",
                    "This channel is blocked in your country due to legal restrictions.",
                    Color(0xFFFF6B6B) // RED
                )
                responseCode == 502 || responseCode == 503 || responseCode == 504 -> ErrorInfo(
                    "Server Temporarily Unavailable",
                    "Your provider's server is overloaded or under maintenance. Try again in a few minutes.",
                    Color(0xFFFF9800) // ORANGE
                )
                responseCode != null && responseCode >= 500 -> ErrorInfo(
                    "Provider Server Error",
                    "Something went wrong on your provider's server. Try again later.",
                    Color(0xFFFF9800) // ORANGE
                )
                responseCode != null && responseCode >= 400 -> ErrorInfo(
                    "Channel Unavailable",
                    "This channel returned an error (HTTP $responseCode). Please contact your provider.",
                    Color(0xFFFF9800) // ORANGE
                )
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> ErrorInfo(
                    "No Connection",
                    "Unable to reach the server. Please check your internet connection and try again.",
                    Color(0xFF64B5F6) // BLUE
                )
                errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> ErrorInfo(
                    "Connection Timed Out",
                    "The server took too long to respond. Your internet may be slow or the provider's server is busy.",
                    Color(0xFF64B5F6) // BLUE
                )
                errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> ErrorInfo(
                    "Live Stream Interrupted",
                    "Fell behind the live broadcast. Press Retry to rejoin.",
                    Color(0xFF64B5F6) // BLUE
                )
                else -> ErrorInfo(
                    "Unable to Play",
                    "This channel is currently unavailable. Please try another channel or contact your provider.",
                    Color(0xFFFFD700) // YELLOW
                )
            }

            // Joins the two codes with a separator only when both exist; for instance response 503
            // with error code 1234 gives "HTTP 503 · E1234", and with neither code the string
            // stays empty.
            val codeInfo = buildString {
                if (responseCode != null) append("HTTP $responseCode")
                if (errorCode != null) {
                    if (isNotEmpty()) append(" · ")
                    append("E$errorCode")
                }
            }


            // A 90%-opaque black layer covers the video so the panel reads clearly over it.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                        .padding(horizontal = 48.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Its tint comes from the matched entry's colour, which is the only visual cue
                    // that changes between error kinds.
                    Icon(
                        Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 4.dp),
                        tint = info.color
                    )

                    Text(
                        info.title,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        info.message,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )

                    // Skipped when neither code is known, so no empty line is left in the panel.
                    if (codeInfo.isNotEmpty()) {
                        Text(
                            codeInfo,
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center
                        )}

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Clearing the counter gives the next failure a fresh budget of three
                        // automatic restarts before the panel comes back.
                        Button(onClick = {
                            showPlaybackError = false
                            retryCount.intValue = 0
                            viewModel.retry()
                        }) { Text("Retry") }
                        // The panel is hidden first so it is not left showing if this screen stays
                        // in composition after onBack.
                        Button(onClick = {
                            showPlaybackError = false
                            onBack()
                        }) { Text("Back") }
                        }
                }
                }
            }
        /** UI LAYERS */
        AnimatedVisibility(
            visible = showGrids,
            enter = slideInHorizontally() + fadeIn(),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            // The banner closes itself through onDismiss, which is the only path besides back that
            // clears showGrids.
            bannerActions(channel = currentChannel, viewModel = viewModel, onDismiss = { showGrids = false })}

        AnimatedVisibility(
            visible = isPlaying && !showGrids && !showHints,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Visible only while isPlaying is true and neither the banner nor the hints are
            // showing.
            overlayContent(channel = currentChannel)
            // This starts when the overlay content enters composition. After 3000 ms it hides the
            // overlay, and nothing in this function sets isPlaying back to true.
            LaunchedEffect(Unit) {
                delay(3000)
                isPlaying = false
            }
        }
    }

    // Back closes layers one at a time, hints first, then the banner, and only then leaves. The
    // error panel is not part of this order, so back while the panel shows calls onBack directly.
    BackHandler {
        when {
            showHints -> {
                showHints = false
            }
            showGrids -> {
                showGrids = false
            }
            else -> {
                onBack()
            }
        }
    }
}
