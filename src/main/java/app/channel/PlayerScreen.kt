/*
 * Renders the full-screen TV playback screen. PlayerRoute collects the current channel, playlist
 * and player state from PlayerViewModel, and once both channel and playlist exist it hands them to
 * PlayerContent. PlayerContent picks one of two layouts for each channel. In the zapping layout,
 * D-pad handlers preview other channels and commit one after a quiet period. In the controller
 * layout, playerKeyModifier drives seeking, hold-to-browse thumbnails, track menus, banners and
 * playback prompts. Both layouts draw a PlayerView bound to the same Media3 player and share
 * Compose state for menus, control visibility and resize mode, and an error overlay maps the
 * current PlaybackException to a message with Retry and Back.
 */
package app.channel

import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import app.controls.BrowseMode
import app.controls.BrowseState
import app.controls.ControllerState
import app.controls.PlaybackPromptDialog
import app.controls.PlayerControls
import app.controls.ThumbnailLoader
import app.controls.rememberBrowseState
import app.controls.rememberControllerState
import app.model.isLive
import app.model.supportsZapping
import app.player.PlaybackPrompt
import app.player.PlayerState
import app.player.PlayerViewModel
import app.tracks.TrackSelectionDialog
import app.tracks.model.TrackItem
import app.ui.dpadNavigation
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Nothing is drawn until both the playlist and the channel flows hold a value; while either is
 * null the screen stays empty.
 */
@Composable
fun PlayerRoute(
    onBack: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel()
) {
    val channel by viewModel.currentChannel.collectAsState()
    val playlist by viewModel.currentPlaylist.collectAsState()
    // Each new PlayerState brings the player instance, its play state and its error together, and
    // any change recomposes PlayerContent with that snapshot.
    val playerState by viewModel.playerFlow.collectAsState()

    // Keyed on Unit, so the release runs once when the route leaves composition, not on each
    // recomposition or channel change.
    DisposableEffect(Unit) {
        onDispose { viewModel.release() }
    }

    playlist?.let { currentPlaylist ->
        channel?.let { currentChannel ->
            PlayerContent(
                playlist = currentPlaylist,
                channel = currentChannel,
                playerState = playerState,
                onBack = onBack,
                viewModel = viewModel
            )
        }
    }
}

/**
 * Builds the playback UI for one channel. The channel's supportsZapping result picks the layout.
 * The error overlay at the end is composed whether or not a player exists, so an error can be
 * shown before any player is available.
 */
@Composable
fun PlayerContent(
    playlist: Playlist,
    channel: Channel,
    playerState: PlayerState,
    onBack: () -> Unit,
    viewModel: PlayerViewModel
) {
    val playerError = playerState.playerError
    val playState = playerState.playState
    val context = LocalContext.current
    val player = playerState.player

    val programme by viewModel.programme.collectAsState()
    val nextProgramme by viewModel.nextProgramme.collectAsState()
    val videoInfo by viewModel.videoInfo.collectAsState()
    val audioInfo by viewModel.audioInfo.collectAsState()
    val subtitleFontSize by viewModel.subtitleFontSize.collectAsState()

    // When the context is not an Activity the cast yields null, and the keep-screen-on flag is
    // never set.
    val activity = context as? Activity
    // Adds FLAG_KEEP_SCREEN_ON while the screen is composed and clears it on dispose, so the
    // display can sleep again after playback UI leaves. It is keyed on the activity, so a new
    // activity also gets the flag.
    DisposableEffect(activity) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Counts Retry presses and is reset to zero whenever the player reports no error.
    var retryCount by remember { mutableIntStateOf(0) }
    var showErrorOverlay by remember { mutableStateOf(false) }

    // Re-runs whenever playerError changes: a null error hides the overlay and resets the retry
    // count, and any non-null error shows it. Because Retry hides the overlay locally, the overlay
    // only comes back when the error key changes again.
    LaunchedEffect(playerError) {
        if (playerError == null) {
            retryCount = 0
        }
        showErrorOverlay = playerError != null
    }

    // Runs once per entry into composition and passes the local context to the view model.
    LaunchedEffect(Unit) {
        viewModel.attach(context)
    }

    // Menu flags live above both layouts. The zapping layout only ever opens the subtitle dialog,
    // while the controller layout opens either one through PlayerControlsContent callbacks.
    var showSubtitleMenu by remember { mutableStateOf(false) }
    var showAudioMenu by remember { mutableStateOf(false) }

    // Available tracks and current selections are keyed by Media3 track type, such as
    // C.TRACK_TYPE_TEXT, and start as empty maps until the view model's flows emit.
    val availableTracks by viewModel.availableTracks.collectAsState(emptyMap())
    val selectedFormats by viewModel.selectedFormats.collectAsState(emptyMap())

    // Resize mode is shared by both PlayerViews and starts at 0. It is pushed to the view through
    // each AndroidView update block, and the controller layout can change it through
    // PlayerControlsContent.
    var resizeMode by remember { mutableStateOf(0) }
    // Drives the zapping layout's own overlays, and in the controller layout the info overlay and
    // badges; it is separate from controllerState.controlsVisible.
    var isControlsVisible by remember { mutableStateOf(true) }

    // Timestamp of the last user interaction; writing a new value is how callers restart the
    // auto-hide timer below.
    var lastInteractionTimeMs by remember {
        mutableLongStateOf(
            System.currentTimeMillis()
        )
    }
    // ─── Auto-hide controls after the last interaction ───────────────
    LaunchedEffect(lastInteractionTimeMs) {
        // Because the effect is keyed on the timestamp, each new interaction cancels the pending
        // delay and starts a fresh four seconds. The initial value also hides the controls four
        // seconds after the screen opens.
        delay(4000)
        isControlsVisible = false
    }

    // ─── Channel zapping state ───────────────────────────────────────
    var zapIndex by remember { mutableStateOf<Int?>(null) }
    // A non-null zapIndex marks a channel being previewed. The preview channel and the two
    // programme titles are filled in from it by the effect below and cleared when zapIndex returns
    // to null.
    var previewChannel by remember { mutableStateOf<Channel?>(null) }
    var previewProgramme by remember { mutableStateOf<String?>(null) }
    var previewNextProgramme by remember { mutableStateOf<String?>(null) }
    // zapChannels is the list the zap handlers step through, and zapListIndex is the position in
    // it; -1 means no position has been chosen yet.
    var zapChannels by remember { mutableStateOf<List<Channel>>(emptyList()) }
    var zapListIndex by remember { mutableIntStateOf(-1) }
    var showZapList by remember { mutableStateOf(true) }
    // Time of the most recent zap key press. A value of 0 means no zap input is pending, and any
    // other value arms the commit timer.
    var lastZapInputMs by remember { mutableLongStateOf(0L) }

    // Everything below needs a player; until playerState holds one, only the error overlay can
    // appear.
    if (player != null) {
        // Back first cancels an open zap preview without switching channels; only a press with no
        // preview open leaves the screen. The commit timer still fires afterwards, but with
        // zapIndex null it only shows the controls.
        BackHandler {
            if (zapIndex != null) {
                zapIndex = null
            } else {
                onBack()
            }
        }

        // supportsZapping selects the layout for this channel. The zapping branch handles D-pad
        // channel stepping and previews, and the else branch uses the seek and thumbnail-browse
        // controller.
        val zapping = channel.supportsZapping()
        if (zapping) {
            // Keyed on a Boolean, so it runs only when zap mode turns on or off, not on every
            // press. When zap mode turns on, it reloads zapChannels, resets the list position and,
            // if no index was chosen yet, starts at the first entry. Example: a first press with
            // an empty list only sets lastZapInputMs; this effect then loads, say, ten channels
            // and sets both zapListIndex and zapIndex to 0.
            LaunchedEffect(zapIndex != null || lastZapInputMs != 0L) {
                // The effect also runs at first composition and when zap mode ends; both cases
                // return here without loading anything.
                if (zapIndex == null && lastZapInputMs == 0L) return@LaunchedEffect
                zapChannels = viewModel.zapChannels()
                zapListIndex = -1
                if (zapIndex == null && zapChannels.isNotEmpty()) {
                    zapListIndex = 0
                    zapIndex = zapListIndex
                }
            }

            // Keyed on zapIndex, so every step reloads the preview, and a newer step cancels the
            // previous run of this effect.
            LaunchedEffect(zapIndex) {
                val index = zapIndex
                if (index == null) {
                    previewChannel = null
                    previewProgramme = null
                    previewNextProgramme = null
                    return@LaunchedEffect
                }
                // Programme titles are fetched only when channelAt returns a channel. Otherwise
                // all three preview values stay null and the preview overlay stays hidden.
                previewChannel = viewModel.channelAt(index)
                previewProgramme = previewChannel?.let { viewModel.currentProgrammeTitle(it) }
                previewNextProgramme = previewChannel?.let { viewModel.nextProgrammeTitle(it) }
            }

            // ─── Commit the zapped channel once input stops ──────────────
            LaunchedEffect(lastZapInputMs) {
                // A value of 0 means either no zap key has been pressed or this effect just reset
                // the timer itself, so nothing is committed.
                if (lastZapInputMs == 0L) return@LaunchedEffect
                // Each zap press writes a new timestamp, which cancels this wait, so the switch
                // happens only after three seconds with no zap input. Then the previewed channel,
                // if any, is switched to, and the controls return with a fresh auto-hide timer.
                // lastZapInputMs goes back to 0, which also turns zap mode off for the loader
                // effect.
                delay(3000)
                zapIndex?.let { viewModel.switchToZapChannel(it) }
                zapIndex = null
                isControlsVisible = true
                lastInteractionTimeMs = System.currentTimeMillis()
                lastZapInputMs = 0L
            }

            // dpadNavigation receives five handlers. The first two step the view model's current
            // channel directly, the next two move through the zap list, and the last commits a
            // preview or reveals the controls.
            Box(
                modifier = dpadNavigation(
                    { viewModel.previousChannel() },
                    { viewModel.nextChannel() },
                    {
                        if (zapChannels.isNotEmpty()) {
                            // Steps back one entry, clamped to the list: at index 0 the result -1
                            // is coerced back to 0, so the preview stays on the first channel.
                            // Each press hides the controls, shows the zap list and restarts the
                            // commit timer.
                            zapListIndex = (zapListIndex - 1).coerceIn(0, zapChannels.lastIndex)
                            zapIndex = zapListIndex
                        }
                        showZapList = true
                        isControlsVisible = false
                        lastZapInputMs = System.currentTimeMillis()
                    },
                    {
                        if (zapChannels.isNotEmpty()) {
                            // Same as the previous handler but forward; with ten channels, index 9
                            // plus one is clamped back to 9.
                            zapListIndex = (zapListIndex + 1).coerceIn(0, zapChannels.lastIndex)
                            zapIndex = zapListIndex
                        }
                        showZapList = true
                        isControlsVisible = false
                        lastZapInputMs = System.currentTimeMillis()
                    },
                    {
                        // With a preview open, this commits it at once instead of waiting for the
                        // timer; the timer later runs with zapIndex null and only shows the
                        // controls. With no preview open, it just shows the controls and restarts
                        // auto-hide.
                        val index = zapIndex
                        if (index != null) {
                            viewModel.switchToZapChannel(index)
                            zapIndex = null
                        } else {
                            isControlsVisible = true
                            lastInteractionTimeMs = System.currentTimeMillis()
                        }
                    }
                ).focusable()
            ) {
                // The player and resize mode are applied when the view is first created; after
                // that only the update block runs, keeping resizeMode in step with state.
                // useController is off because every control is drawn in Compose on top of the
                // video.
                AndroidView(
                    factory = { viewContext ->
                        PlayerView(viewContext).apply {
                            this.player = player
                            useController = false
                            this.resizeMode = resizeMode
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> view.resizeMode = resizeMode }
                )

                // Covers the video with the channel header while the player is idle or buffering.
                // The header appears without animation and fades out over 300 ms once playback
                // moves to another state.
                AnimatedVisibility(
                    visible = playState == Player.STATE_IDLE || playState == Player.STATE_BUFFERING,
                    enter = EnterTransition.None,
                    exit = fadeOut(animationSpec = tween(300))
                ) {
                    ChannelHeader(channel = channel)
                }

                // ─── Subtitle cues ───────────────────────────────────────
                val subtitleCues by viewModel.subtitleCues.collectAsState()
                Log.d("SUBTITLE_DEBUG", "UI: subtitleCues.size=${subtitleCues.size}")
                // Cues are drawn in Compose rather than by PlayerView, and an empty cue list draws
                // nothing. Cues whose text is null, such as bitmap cues, are skipped inside the
                // loop, and each line uses the view model's subtitleFontSize in sp.
                if (subtitleCues.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 140.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            subtitleCues.forEach { cue ->
                                val text = cue.text ?: return@forEach
                                Text(
                                    text = text.toString(),
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                    color = Color.White,
                                    fontSize = subtitleFontSize.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        shadow = Shadow(
                                            color = Color.Black,
                                            offset = Offset(1.5f, 1.5f),
                                            blurRadius = 6f
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                // A missing text-track entry counts as no subtitles, which hides the Subtitles
                // button and leaves the menu empty.
                val subtitleTracks = availableTracks[C.TRACK_TYPE_TEXT] ?: emptyList()

                // The Subtitles button shows only while this layout's controls are visible and at
                // least one text track exists.
                AnimatedVisibility(
                    visible = isControlsVisible && subtitleTracks.isNotEmpty(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 48.dp, bottom = 180.dp),
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    Button(onClick = { showSubtitleMenu = true }) {
                        Text("Subtitles")
                    }
                }

                // The info overlay and the format badges follow the same rule: visible with the
                // controls, but hidden while a zap preview is open so the preview has the bottom
                // of the screen.
                AnimatedVisibility(
                    visible = isControlsVisible && zapIndex == null,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    ChannelInfoOverlay(channel, viewModel, videoInfo, audioInfo, programme, nextProgramme)
                }

                // Shown only while a zap index is set and channelAt has resolved it to a channel.
                AnimatedVisibility(
                    visible = zapIndex != null && previewChannel != null,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    ZapPreview(
                        previewChannel,
                        previewProgramme,
                        previewNextProgramme,
                        showZapList,
                        lastZapInputMs,
                        zapChannels,
                        zapListIndex
                    )
                }

                AnimatedVisibility(
                    visible = isControlsVisible && zapIndex == null,
                    modifier = Modifier.align(Alignment.TopEnd),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    FormatBadges(selectedFormats)
                }

                // Builds menu rows from the text tracks. A known language becomes its name through
                // languageName, otherwise the row gets a 1-based "Track n" label, and a recognised
                // format is appended in parentheses. Example: language eng with mime type
                // application/x-subrip gives "English (SRT)".
                if (showSubtitleMenu && zapping) {
                    val items = subtitleTracks.mapIndexed { index, format ->
                        val language = format.language
                        var label = if (!language.isNullOrBlank() && language != "und") {
                            languageName(language)
                        } else {
                            "Track ${index + 1}"
                        }
                        val codec = subtitleFormatName(format.sampleMimeType, format.codecs)
                        if (codec != null) {
                            label = "$label ($codec)"
                        }
                        TrackItem(format.id ?: "", language ?: "", label, codec)
                    }
                    // The current selection is rebuilt as a TrackItem with the same id so the
                    // dialog can match it against the rows. Its label falls back to the language
                    // and then to "Subtitle".
                    val selected = selectedFormats[C.TRACK_TYPE_TEXT]?.let { format ->
                        TrackItem(
                            format.id ?: "",
                            format.language ?: "",
                            format.label ?: format.language ?: "Subtitle",
                            subtitleFormatName(format.sampleMimeType, format.codecs)
                        )
                    }
                    // Only the second list, second selection and second callback are filled in
                    // here; the first callback does nothing. Choosing a row looks its Format up
                    // again by id. If no format matches, nothing is selected, but the menu still
                    // closes.
                    TrackSelectionDialog(
                        emptyList(),
                        items,
                        null,
                        selected,
                        {},
                        { track ->
                            val format = availableTracks[C.TRACK_TYPE_TEXT]?.firstOrNull { it.id == track.id }
                            if (format != null) {
                                viewModel.selectTrack(C.TRACK_TYPE_TEXT, format)
                            }
                            showSubtitleMenu = false
                        },
                        { showSubtitleMenu = false }
                    )
                }
            }
        } else {
            // Controller layout: controllerState owns play/pause, seeking and control visibility
            // for this player, separate from the isControlsVisible flag above.
            val controllerState = rememberControllerState(player)

            // Banner, prompt and browse state are remembered inside this branch, so they start
            // fresh whenever this layout enters composition.
            var showChannelBanner by remember { mutableStateOf(false) }
            var bannerShownAt by remember { mutableLongStateOf(0L) }
            var showPrompt by remember { mutableStateOf(false) }
            var prompt by remember { mutableStateOf<PlaybackPrompt?>(null) }

            // Asks the view model for a prompt each time the play state changes. A null answer
            // leaves any open prompt alone, while a new prompt replaces the old one, opens the
            // dialog and hides the channel banner so the two do not overlap.
            LaunchedEffect(playState) {
                val pending = viewModel.promptFor(playerState, channel) ?: return@LaunchedEffect
                prompt = pending
                showPrompt = true
                showChannelBanner = false
            }

            // A new channel shows the banner and stamps its time, which restarts the four-second
            // hide timer below.
            LaunchedEffect(channel) {
                showChannelBanner = true
                bannerShownAt = System.currentTimeMillis()
            }

            // Keyed on the timestamp, so each re-show cancels the old timer, and the banner hides
            // four seconds after the latest stamp.
            LaunchedEffect(bannerShownAt) {
                delay(4000)
                showChannelBanner = false
            }

            // When the controls hide on a live channel, the banner returns for another four
            // seconds. When the controls appear, or the channel is not live, the banner is hidden.
            LaunchedEffect(controllerState.controlsVisible) {
                if (!controllerState.controlsVisible && channel.isLive()) {
                    showChannelBanner = true
                    bannerShownAt = System.currentTimeMillis()
                } else {
                    showChannelBanner = false
                }
            }

            // ─── Playback position polling ───────────────────────────────
            var positionMs by remember { mutableLongStateOf(0L) }
            // Position and duration are polled every 500 ms for the controls, and the loop stops
            // when this effect leaves composition. duration can be C.TIME_UNSET while the length
            // is unknown.
            var durationMs by remember { mutableLongStateOf(0L) }
            LaunchedEffect(Unit) {
                while (isActive) {
                    positionMs = player.currentPosition
                    durationMs = player.duration
                    delay(500)
                }
            }

            val browseState = rememberBrowseState()
            val coroutineScope = rememberCoroutineScope()
            // The loader is remembered, so it survives recomposition. It runs on this
            // composition's coroutine scope and is released in the DisposableEffect below when the
            // layout leaves.
            val thumbnailLoader = remember { ThumbnailLoader(coroutineScope) }
            // thumbnailsReady gates hold-to-browse in playerKeyModifier; until it is true, holding
            // a direction key does not enter browsing.
            val thumbnailsReady by thumbnailLoader.ready.collectAsState(false)

            // Restarts the load whenever the duration read at composition or the channel URL
            // differs from the values of the last run.
            LaunchedEffect(player.duration, channel.url) {
                thumbnailLoader.load(channel.url, player.duration)
            }

            DisposableEffect(Unit) {
                onDispose { thumbnailLoader.release() }
            }

            // Registered after the general back handler, so while a prompt is showing, back closes
            // it instead of leaving the screen.
            BackHandler(enabled = showPrompt) {
                showPrompt = false
                prompt = null
            }

            // Same precedence for thumbnail browsing: while browsing, back exits browse mode
            // instead of leaving the screen.
            BackHandler(enabled = browseState.mode == BrowseMode.THUMBNAIL_BROWSE) {
                browseState.exit()
            }

            // All key handling for this layout goes through playerKeyModifier; focusable lets the
            // Box receive key events.
            Box(
                modifier = playerKeyModifier(
                    player,
                    browseState,
                    thumbnailLoader,
                    controllerState,
                    thumbnailsReady
                ).focusable()
            ) {
                AndroidView(
                    factory = { viewContext ->
                        PlayerView(viewContext).apply {
                            this.player = player
                            useController = false
                            this.resizeMode = resizeMode
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> view.resizeMode = resizeMode }
                )

                // Shared by PlayerControls and PlayerControlsContent so both refer to the same
                // focus target.
                val focusRequester = remember { FocusRequester() }

                // Slots are passed as lambdas: the top bar with format badges, the thumbnail
                // strip, the subtitle overlay and the main controls. The first argument is the
                // inverse of showPlay, and visibility comes from controllerState, not from
                // isControlsVisible.
                PlayerControls(
                    !controllerState.playPauseState.showPlay,
                    Modifier.align(Alignment.BottomCenter),
                    controllerState.controlsVisible,
                    false,
                    focusRequester,
                    controllerState::togglePlayPause,
                    { PlayerTopBar(onBack, selectedFormats) },
                    { ThumbnailStrip(browseState, thumbnailLoader, player) },
                    { SubtitleOverlay(viewModel, subtitleFontSize) },
                    {
                        PlayerControlsContent(
                            player,
                            controllerState,
                            channel,
                            playlist,
                            focusRequester,
                            viewModel,
                            context,
                            programme,
                            availableTracks,
                            positionMs,
                            durationMs,
                            { showSubtitleMenu = true },
                            { showAudioMenu = true },
                            resizeMode,
                            { resizeMode = it }
                        )
                    }
                )

                // This layout's loading header is also suppressed while the controls are open or
                // thumbnails are being browsed, so it does not cover them.
                AnimatedVisibility(
                    visible = (playState == Player.STATE_IDLE || playState == Player.STATE_BUFFERING) &&
                        !controllerState.controlsVisible &&
                        browseState.mode == BrowseMode.NONE,
                    enter = EnterTransition.None,
                    exit = fadeOut(animationSpec = tween(300))
                ) {
                    ChannelHeader(channel = channel)
                }

                // Here the info overlay is for non-live channels only; live channels get
                // ChannelBanner instead. Both stay hidden while the controller's own controls are
                // open.
                AnimatedVisibility(
                    visible = isControlsVisible && !controllerState.controlsVisible && !channel.isLive(),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    ChannelInfoOverlay(channel, viewModel, videoInfo, audioInfo, programme, nextProgramme)
                }

                // The banner needs all four conditions: the timer flag, a live channel, the
                // controller's controls hidden and no prompt showing.
                AnimatedVisibility(
                    visible = showChannelBanner && channel.isLive() &&
                        !controllerState.controlsVisible && !showPrompt,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ChannelBanner(channel)
                }

                AnimatedVisibility(
                    visible = isControlsVisible && !controllerState.controlsVisible,
                    modifier = Modifier.align(Alignment.TopEnd),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    FormatBadges(selectedFormats)
                }

                // ─── Subtitle track menu ─────────────────────────────────
                if (showSubtitleMenu) {
                    // Uses the same row labelling as the zapping menu, and a missing text-track
                    // entry gives an empty list. Unlike that menu, the selected item here carries
                    // the raw codecs string rather than a formatted name.
                    val items = availableTracks[C.TRACK_TYPE_TEXT]?.mapIndexed { index, format ->
                        val language = format.language
                        var label = if (!language.isNullOrBlank() && language != "und") {
                            languageName(language)
                        } else {
                            "Track ${index + 1}"
                        }
                        val codec = subtitleFormatName(format.sampleMimeType, format.codecs)
                        if (codec != null) {
                            label = "$label ($codec)"
                        }
                        TrackItem(format.id ?: "", language ?: "", label, codec)
                    } ?: emptyList()
                    val selected = selectedFormats[C.TRACK_TYPE_TEXT]?.let { format ->
                        TrackItem(
                            format.id ?: "",
                            format.language ?: "Unknown",
                            format.label ?: format.language ?: "Subtitle ${format.id}",
                            format.codecs
                        )
                    }
                    TrackSelectionDialog(
                        emptyList(),
                        items,
                        null,
                        selected,
                        {},
                        { track ->
                            val format = availableTracks[C.TRACK_TYPE_TEXT]?.firstOrNull { it.id == track.id }
                            if (format != null) {
                                viewModel.selectTrack(C.TRACK_TYPE_TEXT, format)
                            }
                            showSubtitleMenu = false
                        },
                        { showSubtitleMenu = false }
                    )
                }

                // ─── Audio track menu ────────────────────────────────────
                if (showAudioMenu) {
                    // Audio rows use audioCodecName instead, so language fra with codecs mp4a.40.2
                    // is labelled "French (AAC)"; unrecognised codecs add no suffix.
                    val items = availableTracks[C.TRACK_TYPE_AUDIO]?.mapIndexed { index, format ->
                        val language = format.language
                        var label = if (!language.isNullOrBlank() && language != "und") {
                            languageName(language)
                        } else {
                            "Track ${index + 1}"
                        }
                        val codec = audioCodecName(format.codecs)
                        if (codec != null) {
                            label = "$label ($codec)"
                        }
                        TrackItem(format.id ?: "", language ?: "", label, codec)
                    } ?: emptyList()
                    val selected = selectedFormats[C.TRACK_TYPE_AUDIO]?.let { format ->
                        TrackItem(
                            format.id ?: "",
                            format.language ?: "Unknown",
                            format.label ?: format.language ?: "Audio ${format.id}",
                            format.codecs
                        )
                    }
                    // For audio, the first list, first selection and first callback are used, and
                    // the second callback does nothing, mirroring the subtitle menu.
                    TrackSelectionDialog(
                        items,
                        emptyList(),
                        selected,
                        null,
                        { track ->
                            val format = availableTracks[C.TRACK_TYPE_AUDIO]?.firstOrNull { it.id == track.id }
                            // If the chosen id no longer matches any available format, the current
                            // audio stays unchanged, but the menu closes either way.
                            if (format != null) {
                                viewModel.selectTrack(C.TRACK_TYPE_AUDIO, format)
                            }
                            showAudioMenu = false
                        },
                        {},
                        { showAudioMenu = false }
                    )
                }
            }

            // Copied to a local val so the smart cast holds and the callbacks act on the prompt
            // that was shown.
            val pendingPrompt = prompt
            if (pendingPrompt != null) {
                // The dialog is composed whenever a prompt exists, with showPrompt passed as its
                // visibility. Accepting forwards the prompt to the view model, and both paths then
                // clear it.
                PlaybackPromptDialog(
                    pendingPrompt,
                    showPrompt,
                    {
                        viewModel.acceptPrompt(pendingPrompt)
                        showPrompt = false
                        prompt = null
                    },
                    {
                        showPrompt = false
                        prompt = null
                    }
                )
            }
        }
    }

    // ─── Error Overlay ───────────────────────────────────────────────────
    if (showErrorOverlay) {
        // errorCode comes from the PlaybackException. responseCode is present only when the cause
        // is an HTTP InvalidResponseCodeException; otherwise it is null and only the error-code
        // branches can match.
        val errorCode = playerError?.errorCode
        val responseCode =
            (playerError?.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode

        // Branches are tested top to bottom, so an HTTP status wins over the error code, and
        // specific statuses come before the ranges. Example: 503 matches the 502–504 branch, 500
        // falls to "Provider Server Error", and 418 gives "Channel Unavailable" with "HTTP 418" in
        // the message. A status below 400 matches no HTTP branch and falls through to the error
        // codes.
        val (title, message, accent) = when {
            responseCode == 401 -> Triple(
                "Login Required",
                "Your subscription may have expired or your credentials are invalid. Please check with your provider.",
                Color(0xFFFF9800)
            )

            responseCode == 403 -> Triple(
                "Access Denied",
                "You don't have permission to watch this channel. Your provider may have geo-restrictions or your subscription doesn't include this content.",
                Color(0xFFFF6B6B)
            )

            responseCode == 404 -> Triple(
                "Channel Not Found",
                "This channel is no longer available. It may have been removed by your provider.",
                Color(0xFFFF9800)
            )

            responseCode == 451 -> Triple(
                "Not Available in Your Region",
                "This channel is blocked in your country due to legal restrictions.",
                Color(0xFFFF6B6B)
            )

            responseCode == 502 || responseCode == 503 || responseCode == 504 -> Triple(
                "Server Temporarily Unavailable",
                "Your provider's server is overloaded or under maintenance. Try again in a few minutes.",
                Color(0xFFFF9800)
            )

            // Reached only by 5xx statuses other than 502, 503 and 504, which the previous branch
            // already took.
            responseCode != null && responseCode >= 500 -> Triple(
                "Provider Server Error",
                "Something went wrong on your provider's server. Try again later.",
                Color(0xFFFF9800)
            )

            responseCode != null && responseCode >= 400 -> Triple(
                "Channel Unavailable",
                "This channel returned an error (HTTP $responseCode). Please contact your provider.",
                Color(0xFFFF9800)
            )

            // From here on, responseCode was null or below 400, so the message depends only on the
            // Media3 error code.
            errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> Triple(
                "No Connection",
                "Unable to reach the server. Please check your internet connection and try again.",
                Color(0xFF64B5F6)
            )

            errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> Triple(
                "Connection Timed Out",
                "The server took too long to respond. Your internet may be slow or the provider's server is busy.",
                Color(0xFF64B5F6)
            )

            errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED ||
                errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> Triple(
                "Playback Error",
                "This channel uses a video format that couldn't be played. Try a different channel.",
                Color(0xFFFFD700)
            )

            errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED ||
                errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> Triple(
                "Broken Stream",
                "The channel stream is corrupted or in an unexpected format. Please contact your provider.",
                Color(0xFFFFD700)
            )

            errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED ||
                errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> Triple(
                "Unsupported Format",
                "This channel uses a stream format that isn't supported. Try a different channel.",
                Color(0xFFFFD700)
            )

            errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> Triple(
                "Channel Unavailable",
                "The server rejected the request. Your provider may be having issues.",
                Color(0xFFFF9800)
            )

            errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> Triple(
                "Stream Not Found",
                "The stream URL is no longer valid. This channel may have been moved or removed.",
                Color(0xFFFF9800)
            )

            errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> Triple(
                "Live Stream Interrupted",
                "Fell behind the live broadcast. Press Retry to rejoin.",
                Color(0xFF64B5F6)
            )

            else -> Triple(
                "Unable to Play",
                "This channel is currently unavailable. Please try again later or contact your provider.",
                Color(0xFFFFD700)
            )
        }

        // Builds the small technical line: the HTTP status first, then the Media3 code prefixed
        // with "E", joined by a middle dot only when both exist. With neither value, nothing is
        // appended, and the line is not drawn.
        val details = buildString {
            if (responseCode != null) {
                append("HTTP $responseCode")
            }
            if (errorCode != null) {
                if (isNotEmpty()) {
                    append(" \u00b7 ")
                }
                append("E$errorCode")
            }
        }

        // Dims the whole screen behind a centred card that holds the icon, title, message, details
        // and buttons.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.85f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                    .padding(horizontal = 48.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = Icons.Rounded.Warning,
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 4.dp),
                    tint = accent
                )
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = message,
                    color = Color(0xFFB0B0B0),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                if (details.isNotEmpty()) {
                    Text(
                        text = details,
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.height(8.dp))

                // Focus is requested once when the overlay enters composition, so a D-pad user
                // lands on Retry without navigating.
                val retryFocusRequester = remember { FocusRequester() }
                LaunchedEffect(Unit) {
                    retryFocusRequester.requestFocus()
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Retry hides the overlay and asks the view model to retry. The overlay
                    // returns only through the playerError effect, when the error value changes.
                    Button(
                        onClick = {
                            showErrorOverlay = false
                            retryCount++
                            viewModel.retry()
                        },
                        modifier = Modifier.focusRequester(retryFocusRequester),
                        colors = ButtonDefaults.colors(
                            containerColor = Color(0xFFEA2A33),
                            focusedContainerColor = Color(0xFFFF4444)
                        )
                    ) {
                        Text("Retry")
                    }
                    Button(
                        onClick = {
                            showErrorOverlay = false
                            onBack()
                        },
                        colors = ButtonDefaults.colors(
                            containerColor = Color(0xFF333333),
                            focusedContainerColor = Color(0xFF555555)
                        )
                    ) {
                        Text("Back")
                    }
                }
            }
        }
    }
}

/**
 * Full-screen black placeholder with the channel cover, title and a spinner. The cover and its
 * spacer are skipped when the cover is null or empty, and titles longer than two lines are cut
 * off.
 */
@Composable
fun ChannelHeader(
    channel: Channel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!channel.cover.isNullOrEmpty()) {
                AsyncImage(
                    model = channel.cover,
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                Spacer(Modifier.height(16.dp))
            }
            Text(
                text = channel.title,
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            Spacer(Modifier.height(24.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = Color.White,
                strokeWidth = 3.dp
            )
        }
    }
}

/**
 * Builds the controller layout's key handler on onPreviewKeyEvent, so keys are seen before focused
 * children. Every key-down first shows the controls. Left and right are always consumed: while
 * browsing they step thumbnails, a held repeat starts browsing once, and a single press seeks.
 * Enter, centre and Back are consumed only while browsing, to confirm or cancel; every other key
 * passes through.
 */
fun playerKeyModifier(
    player: Player,
    browseState: BrowseState,
    thumbnailLoader: ThumbnailLoader,
    controllerState: ControllerState,
    thumbnailsReady: Boolean
): Modifier {
    val showControls = { controllerState.showControls() }
    val browseForward = { browseState.step(1, thumbnailLoader, player) }
    val browseBackward = { browseState.step(-1, thumbnailLoader, player) }
    val confirmBrowse = { browseState.confirm(player) }
    val cancelBrowse = { browseState.cancel(player) }
    val isBrowsing = { browseState.mode == BrowseMode.THUMBNAIL_BROWSE }
    // Seeking is blocked in any browse mode other than NONE, so left and right never seek while
    // thumbnails are on screen.
    val seekForward = {
        if (browseState.mode == BrowseMode.NONE) controllerState.seekForward()
    }
    val seekBackward = {
        if (browseState.mode == BrowseMode.NONE) controllerState.seekBackward()
    }
    // Does nothing until thumbnails are ready. Otherwise it starts browsing from the current
    // position and keeps the controls open.
    val startBrowse = {
        if (thumbnailsReady) {
            browseState.start(player.currentPosition, thumbnailLoader)
            controllerState.showControls()
        }
    }
    // Set while a held direction key has switched into thumbnail browsing
    var browseStartedByHold = false

    // The hold flag is captured by this lambda, so it lives as long as the returned Modifier.
    return Modifier.onPreviewKeyEvent { event ->
        when (event.type) {
            KeyEventType.KeyUp -> {
                // Any key release clears the hold flag so the next hold can start browsing again;
                // releases are never consumed.
                browseStartedByHold = false
                false
            }

            KeyEventType.KeyDown -> {
                showControls()
                when (event.key) {
                    Key.DirectionRight, Key.DirectionLeft -> {
                        val forward = event.key == Key.DirectionRight
                        when {
                            isBrowsing() -> if (forward) browseForward() else browseBackward()
                            // A repeatCount above zero means the key is held. Trace for holding
                            // right: the first down has repeatCount 0 and seeks forward, the first
                            // repeat sets the flag and starts browsing, and later repeats step
                            // thumbnails forward. If thumbnails are not ready, the flag is still
                            // set, so further repeats do nothing until the key is released.
                            event.nativeKeyEvent.repeatCount > 0 -> if (!browseStartedByHold) {
                                browseStartedByHold = true
                                startBrowse()
                            }

                            else -> if (forward) seekForward() else seekBackward()
                        }
                        true
                    }

                    // Confirm and cancel act only during thumbnail browsing; otherwise returning
                    // false lets the focused control or the back handlers receive the key.
                    Key.DirectionCenter, Key.Enter -> if (isBrowsing()) {
                        confirmBrowse()
                        true
                    } else {
                        false
                    }

                    Key.Back -> if (isBrowsing()) {
                        cancelBrowse()
                        true
                    } else {
                        false
                    }

                    else -> false
                }
            }

            else -> false
        }
    }
}

/**
 * Maps a codecs string to a short name by case-sensitive prefix; for example, mp4a.40.2 gives AAC
 * and ec-3 gives EAC3. Null or an unknown prefix gives null, which the audio menu treats as no
 * suffix.
 */
fun audioCodecName(codecs: String?): String? {
    if (codecs == null) return null
    return when {
        codecs.startsWith("mp4a") -> "AAC"
        codecs.startsWith("ac-3") -> "AC-3"
        codecs.startsWith("ec-3") -> "EAC3"
        codecs.startsWith("opus") -> "Opus"
        codecs.startsWith("vorbis") -> "Vorbis"
        codecs.startsWith("avc") -> "H.264"
        codecs.startsWith("hvc") -> "H.265"
        else -> null
    }
}

/**
 * Lowercases with Locale.ROOT so letter case and device locale do not matter, then maps two- and
 * three-letter codes to English names. und gives "Unknown", and an unlisted code is returned
 * upper-cased, so hin becomes HIN.
 */
fun languageName(language: String?): String {
    if (language == null) return "Unknown"
    return when (language.lowercase(Locale.ROOT)) {
        "", "und" -> "Unknown"
        "ar", "ara" -> "Arabic"
        "de", "deu" -> "German"
        "en", "eng" -> "English"
        "es", "spa" -> "Spanish"
        "fr", "fra" -> "French"
        "it", "ita" -> "Italian"
        "ja", "jpn" -> "Japanese"
        "ko", "kor" -> "Korean"
        "nl", "nld" -> "Dutch"
        "pl", "pol" -> "Polish"
        "pt", "por" -> "Portuguese"
        "ru", "rus" -> "Russian"
        "sv", "swe" -> "Swedish"
        "tr", "tur" -> "Turkish"
        "zh", "chi", "zho" -> "Chinese"
        else -> language.uppercase(Locale.ROOT)
    }
}

/**
 * Lowercases both inputs with Locale.ROOT and checks them by substring in a fixed order, so the
 * first matching rule wins. Example: mime application/ttml+xml gives TTML, and codecs
 * stpp.ttml.im1t with a null mime also gives TTML. When nothing matches, a non-blank codecs string
 * is returned upper-cased; with no usable codecs the result is null.
 */
fun subtitleFormatName(mimeType: String?, codecs: String?): String? {
    val mime = mimeType?.lowercase(Locale.ROOT) ?: ""
    val codec = codecs?.lowercase(Locale.ROOT) ?: ""
    return when {
        mime.contains("subrip") || codec.contains("subrip") || codec == "srt" -> "SRT"
        mime.contains("ass") || codec.contains("ass") || codec.contains("ssa") -> "ASS"
        mime.contains("webvtt") || codec.contains("vtt") || codec.contains("webvtt") -> "WebVTT"
        mime.contains("ttml") || codec.contains("ttml") || codec.contains("stpp") -> "TTML"
        mime.contains("cea") || codec.contains("cea") -> "CEA-608"
        mime.contains("tx3g") || codec.contains("tx3g") -> "3GPP"
        codec.isNotBlank() -> codec.uppercase(Locale.ROOT)
        else -> null
    }
}

/**
 * Case-sensitive prefix match on the codecs string. Both sample-entry spellings for HEVC, and both
 * for H.264, map to one name each: hev1.1.6.L93.B0 gives HEVC and avc1.640028 gives H.264.
 * Anything else, including null, gives null.
 */
fun videoCodecName(codecs: String?): String? {
    if (codecs == null) return null
    return when {
        codecs.startsWith("hvc1") || codecs.startsWith("hev1") -> "HEVC"
        codecs.startsWith("avc1") || codecs.startsWith("avc3") -> "H.264"
        codecs.startsWith("av01") -> "AV1"
        codecs.startsWith("vp09") || codecs.startsWith("vp9") -> "VP9"
        else -> null
    }
}

/**
 * Buckets a pixel height into a label, testing from the largest threshold down: 1088 gives 1080p,
 * and 2160 or more gives 4K. Heights under 480 are shown as their own number, such as 360p, and
 * zero or negative heights give an empty label.
 */
fun resolutionLabel(height: Int): String {
    return when {
        height <= 0 -> ""
        height >= 2160 -> "4K"
        height >= 1080 -> "1080p"
        height >= 720 -> "720p"
        height >= 480 -> "480p"
        else -> "${height}p"
    }
}
