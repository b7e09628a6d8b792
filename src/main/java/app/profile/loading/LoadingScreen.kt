/*
 * Builds the loading screen: a sliding side panel beside a navigation host, plus a bottom-end
 * overlay that reports sync progress from the SyncState flows. LoadingViewModel supplies the
 * stored profile id, which picks one entry from the repository's profile list; whether one matches
 * decides if the panel item is enabled. Two remembered flags follow the sync lifecycle. The first
 * non-null channel state marks it initialised, and a later null marks it complete, which turns the
 * overlay's spinner and percentage into a check mark and message. The showContent state is shared
 * by the panel, its item and the destinations.
 */
package app.profile.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.m3u.data.database.model.Profile
import feature.ContentViewModel
import app.content2.ForyouViewModel
import navigation.Destination
import sync.SyncState
import theme.AccentColor
import theme.ContentColor
import ui.InsetValues

/**
 * Horizontal 58.dp and vertical 16.dp insets; measureAnchor derives its values from these.
 */
val contentPadding = PaddingValues(start = 58.dp, top = 16.dp, end = 58.dp, bottom = 16.dp)

// Content padding widened by 8.dp on both horizontal sides, resolved once for the current layout direction
@Composable
fun measureAnchor(): InsetValues {
    val layoutDirection = LocalLayoutDirection.current
    // remember has no key, so the insets keep the layout direction seen first and are not
    // recomputed if the direction later changes in this composition.
    return remember {
        InsetValues(
            contentPadding.calculateStartPadding(layoutDirection) + 8.dp,
            contentPadding.calculateTopPadding(),
            contentPadding.calculateEndPadding(layoutDirection) + 8.dp,
            contentPadding.calculateBottomPadding()
        )
    }
}


/**
 * Back key-up calls onSave. The navigation callbacks and both shared view models go unchanged to
 * loadingDestinations.
 */
@Composable
fun LoadingScreen(
    onBack: (String) -> Unit,
    onForyou: (String) -> Unit,
    onProfile: (Int) -> Unit,
    enabled: Boolean,
    onReset: () -> Unit,
    onSave: () -> Unit,
    onClose: (() -> Unit)?,
    onTitle: (() -> Unit)?,
    viewModel: LoadingViewModel = hiltViewModel()
) {
    val navController = rememberNavController()
    // rememberSaveable keeps the panel's expanded flag across configuration changes, while the
    // plain remembered flags below start over.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Obtained once here and passed into the graph, so every destination receives these same
    // instances.
    val contentViewModel: ContentViewModel = hiltViewModel()
    val foryouViewModel: ForyouViewModel = hiltViewModel()

    val profileId by viewModel.profileId.collectAsState()
    // With emptyList as the initial value, profile is null until the first emission, so the item
    // starts disabled and avatarId starts at -1.
    val profiles by viewModel.repository.getProfiles().collectAsState(initial = emptyList())
    val profile = profiles.find { it.id == profileId }
    // -1 whenever no profile has an id equal to profileId, including before the list loads.
    val avatarId = profile?.avatarId ?: -1

    val channelState by SyncState.current.collectAsState()
    val channelsProgress by SyncState.progress.collectAsState()
    SyncState.stage.collectAsState()
    val rate by SyncState.rate.collectAsState()
    val message by SyncState.message.collectAsState()

    val isInitialized = remember { mutableStateOf(false) }
    val isLoadingComplete = remember { mutableStateOf(false) }

    // Reruns on each channelState change. Trace: a null at start leaves both flags false; a
    // non-null state sets initialised and clears complete; a later null marks complete. A new
    // non-null state after that clears complete again.
    LaunchedEffect(channelState) {
        if (channelState != null) {
            isInitialized.value = true
            isLoadingComplete.value = false
        } else if (isInitialized.value) {
            isLoadingComplete.value = true
        }
    }

    // Starts true so the panel is visible; it is passed as mutable state to the destinations as
    // well as to the panel.
    val showContent = remember { mutableStateOf(true) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onKeyEvent { event ->
                if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                    onSave()
                    true
                } else false
            }
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Side panel slides in and out from the start edge
            AnimatedVisibility(
                visible = showContent.value,
                enter = slideInHorizontally(initialOffsetX = { -it }),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                ContentPlaceholder(
                    expanded = expanded,
                    navController = navController,
                    avatarId = avatarId,
                    profile = profile,
                    showContent = showContent
                )
            }
            // weight(1f) gives the host all the width left after the panel, so it grows as the
            // panel slides out.
            NavHost(
                navController = navController,
                startDestination = Destination.Foryou.route,
                modifier = Modifier.weight(1f)
            ) {
                loadingDestinations(
                    navController = navController,
                    onClose = onClose,
                    showContent = showContent,
                    onTitle = onTitle,
                    onForyou = onForyou,
                    onProfile = onProfile,
                    onBack = onBack,
                    contentViewModel = contentViewModel,
                    foryouViewModel = foryouViewModel
                )
            }
        }

        // Becomes true on the first non-null channel state and then stays true, so the overlay
        // remains after sync ends to show the done state.
        val loadingVisible = channelState != null || isInitialized.value
        val animatedProgress = remember { Animatable(0f) }
        // A new progress value restarts this effect, which cancels the running animation;
        // animateTo then continues from the current animated value rather than jumping.
        LaunchedEffect(channelsProgress) {
            animatedProgress.animateTo(channelsProgress)
        }
        val currentProgress = animatedProgress.value
        if (loadingVisible) {
            // Computed from the current values rather than read from isLoadingComplete: the
            // channel state is gone after having been seen.
            val isDone = channelState == null && isInitialized.value
            // Expects progress from 0 to 1; for example, 0.456 gives 45 because toInt truncates.
            val percent = (100 * currentProgress).toInt()
            // A null channel state leaves only the word Loading followed by a space.
            val loadingText = "Loading ${channelState?.name ?: ""}"
            // An empty message falls back to the fixed Done text.
            val doneText = if (message.isEmpty()) "Done" else message

            // Modifier order matters: the outer 16.dp is a margin, then comes the translucent
            // rounded background, then the inner padding, so the background covers the inner
            // padding but not the margin.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isDone) {
                        Icon(
                            imageVector = Icons.Rounded.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFF4CAF50)
                        )
                    } else {
                        // Determinate indicator; it reads the animated value through a lambda.
                        CircularProgressIndicator(
                            progress = { currentProgress },
                            modifier = Modifier.size(20.dp),
                            color = AccentColor,
                            strokeWidth = 2.5.dp,
                            trackColor = ContentColor.copy(alpha = 0.15f),
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp
                        )
                    }
                    Column {
                        Text(
                            text = if (isDone) doneText else loadingText,
                            color = ContentColor.copy(alpha = 0.5f),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                        if (!isDone) {
                            // Example: progress 0.5 with rate 12.4 gives "50% · 12 cat/s", since
                            // %.0f rounds to whole units; a rate of 0 or below shows the percent
                            // alone.
                            Text(
                                text = "$percent%" + (if (rate > 0f) " \u00b7 %.0f %s".format(rate, "cat/s") else ""),
                                color = ContentColor.copy(alpha = 0.9f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Centres a single item vertically in a full-height column. The item is enabled only when a
 * profile matched, and it gets showContent as its state, so with no profile it dims once
 * showContent turns false.
 */
@Composable
private fun ContentPlaceholder(
    expanded: MutableState<Boolean>,
    navController: NavHostController,
    avatarId: Int,
    profile: Profile?,
    showContent: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The route string serves as both the visible title and the icon's description.
        LoadingContent(
            expanded = expanded.value,
            painter = Icons.Rounded.Home,
            title = Destination.Foryou.route,
            enabled = profile != null,
            progress = showContent
        )
    }
}
