package com.m3u.tv

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme
import app.background.PaywallRedirect
import app.notice.DeviceNotice
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SecondaryContainerColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor
import com.m3u.data.service.MediaCommand
import com.m3u.tv.screens.Screens
import com.m3u.tv.screens.dashboard.DashboardScreen
import com.m3u.tv.screens.livetv.LiveTVScreen
import com.m3u.tv.screens.onboarding.OnboardingScreen
import com.m3u.tv.screens.onboarding.OnboardingViewModel
import com.m3u.tv.screens.paywall.PaywallScreen
import com.m3u.tv.screens.playlist.ChannelDetailScreen
import com.m3u.tv.screens.series.TvSeriesDetailScreen
import com.m3u.tv.screens.update.ForceUpdateScreen
import com.m3u.tv.utils.Helper
import com.m3u.tv.utils.LocalHelper
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * One helper per activity instance, handed to the whole UI tree through LocalHelper below.
     */
    private val helper = Helper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked on every onCreate, so the notice decision follows the current device.
        val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        setContent {
            // Devices without leanback support start with the notice shown
            var enabled by remember { mutableStateOf(!isTv) }
            if (enabled) {
                // Dismissing sets the flag to false, and nothing here sets it back.
                DeviceNotice { enabled = false }
            }
            // The notice sits outside this theme and does not get the dark color scheme.
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = PrimaryColor,
                    onPrimary = ForegroundColor,
                    background = BackgroundColor,
                    onBackground = ForegroundColor,
                    surface = SurfaceColor,
                    onSurface = ForegroundColor,
                    surfaceVariant = SurfaceVariantColor,
                    secondaryContainer = SecondaryContainerColor
                )
            ) {
                Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                    // Text and icons default to ForegroundColor unless they set their own color.
                    CompositionLocalProvider(
                        LocalHelper provides helper,
                        LocalContentColor provides MaterialTheme.colorScheme.onBackground
                    ) {
                        // Back presses go through the activity's dispatcher, so registered
                        // callbacks run first, then the default finish.
                        App(onBackPressed = { onBackPressedDispatcher.onBackPressed() })
                    }
                }
            }
        }
    }
}

/**
 * Entitlement statuses that deny access to the app.
 */
private val DeniedStatuses = setOf("BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH")

/**
 * The root graph. Onboarding comes first and hands over to the dashboard once it is completed
 * (the ONBOARDING_COMPLETED setting). The gates act from wherever the app is: a denied
 * entitlement, once onboarding is completed, moves it to the paywall, and a forced update to the
 * force-update screen.
 */
@Composable
fun App(
    onBackPressed: () -> Unit,
    startDestination: String = Screens.Onboarding(),
    onboardingViewModel: OnboardingViewModel = hiltViewModel()
) {
    val navController = rememberNavController()
    val helper = LocalHelper.current
    val coroutineScope = rememberCoroutineScope()

    val onboardingComplete = onboardingViewModel.onboardingComplete.collectAsStateWithLifecycle()
    val entitlement = onboardingViewModel.entitlementState.collectAsStateWithLifecycle()
    val update by onboardingViewModel.updateState.collectAsStateWithLifecycle()
    val deviceId by onboardingViewModel.bearCoreDeviceId.collectAsStateWithLifecycle()

    val paywallRequired = onboardingComplete.value == true &&
        entitlement.value?.status in DeniedStatuses
    val forceUpdateRequired = update?.forceUpdate == true

    // Set when the dashboard opens a screen above it, and reset by the dashboard.
    var isComingBackFromDifferentScreen by remember { mutableStateOf(false) }

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(Screens.Onboarding()) {
            OnboardingScreen(viewModel = onboardingViewModel)
            // Once onboarding is completed the app moves on to the dashboard, unless a gate holds
            // it: the gate's own redirect then opens the paywall or the force-update screen instead.
            // The flag from the last run, so navigation fires only on a false-to-true change.
            val previous = remember { mutableStateOf(false) }
            LaunchedEffect(onboardingComplete.value, paywallRequired, forceUpdateRequired) {
                val current = onboardingComplete.value == true
                if (current && !previous.value && !paywallRequired && !forceUpdateRequired) {
                    navController.navigate(Screens.Dashboard()) {
                        popUpTo(Screens.Onboarding()) { inclusive = true }
                    }
                }
                // Copied even when a gate held, so a blocked transition does not navigate later.
                previous.value = current
            }
        }
        composable(Screens.Dashboard()) {
            DashboardScreen(
                navigateToPlaylist = { playlistUrl ->
                    isComingBackFromDifferentScreen = true
                    navController.navigate(
                        Screens.Playlist.withArgs(URLEncoder.encode(playlistUrl, "UTF-8"))
                    )
                },
                navigateToChannel = { id ->
                    isComingBackFromDifferentScreen = true
                    coroutineScope.launch { helper.play(MediaCommand.Common(id)) }
                    navController.navigate(Screens.Channel())
                },
                navigateToChannelDetail = { id ->
                    isComingBackFromDifferentScreen = true
                    navController.navigate(Screens.ChannelDetail.withArgs(id))
                },
                isComingBackFromDifferentScreen = isComingBackFromDifferentScreen,
                resetIsComingBackFromDifferentScreen = { isComingBackFromDifferentScreen = false },
                onBackPressed = onBackPressed
            )
        }
        composable(Screens.Paywall()) {
            PaywallScreen(
                reason = entitlement.value?.status.orEmpty(),
                deviceId = deviceId,
                onCheckStatus = { onboardingViewModel.refreshEntitlement() }
            )
        }
        composable(Screens.ForceUpdate()) {
            // A missing info object, or any missing field, becomes an empty string.
            ForceUpdateScreen(
                currentVersion = update?.currentVersion.orEmpty(),
                latestVersion = update?.latestVersion.orEmpty(),
                updateUrl = update?.updateUrl.orEmpty()
            )
        }
        composable(
            Screens.Playlist(),
            arguments = listOf(navArgument("url") { type = NavType.StringType })
        ) {
            // No playlist screen stands in the tree (PlaylistViewModel has no reader) and no
            // screen navigates here: the dashboard's callers leave navigateToPlaylist unused.
        }
        composable(
            Screens.ChannelDetail(),
            arguments = listOf(navArgument("channelId") { type = NavType.IntType })
        ) {
            ChannelDetailScreen(
                navigateToChannel = { navController.navigate(Screens.Channel()) },
                onBackPressed = { navController.popBackStack() },
                controller = navController
            )
        }
        composable(
            Screens.SeriesDetail(),
            arguments = listOf(navArgument("seriesChannelId") { type = NavType.IntType })
        ) {
            TvSeriesDetailScreen(
                onPlayEpisode = { id ->
                    coroutineScope.launch { helper.play(MediaCommand.Common(id)) }
                    navController.navigate(Screens.Channel())
                },
                onSimilarShow = { id -> navController.navigate(Screens.SeriesDetail.withArgs(id)) },
                onBackPressed = { navController.popBackStack() }
            )
        }
        composable(Screens.Channel()) {
            LiveTVScreen(onBackPressed = { navController.popBackStack() })
        }
    }

    LaunchedEffect(paywallRequired, entitlement.value, onboardingComplete.value) {
        PaywallRedirect(paywallRequired, navController, entitlement, onboardingComplete)
    }
    LaunchedEffect(forceUpdateRequired) {
        if (forceUpdateRequired) {
            navController.navigate(Screens.ForceUpdate()) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}
