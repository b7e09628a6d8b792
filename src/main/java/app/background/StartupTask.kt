package app.background

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.m3u.tv.M3UApplication
import kotlinx.coroutines.flow.first

/**
 * A startup step of the application, chosen by [taskId].
 */
class StartupTask(val application: M3UApplication, val taskId: Int) {
    /**
     * Dispatches on taskId. Ids 0 to 4 each pick one step, and any other value, negative ones
     * included, runs the latest-series prefetch. Only the three prefetch steps return data; the
     * other steps return Unit.
     */
    suspend fun run(): Any? {
        return when (taskId) {
            0 -> fixLegacyContinueWatching()
            1 -> registerBearDevice()
            2 -> sendBearHello()
            3 -> prefetchLatestMovies()
            4 -> prefetchProfileData()
            else -> prefetchLatestSeries()
        }
    }

    /**
     * Any exception from the repair is logged and swallowed, so a failed fix never stops startup.
     */
    private suspend fun fixLegacyContinueWatching() {
        try {
            application.continueWatchingRepository.fixAndDeduplicate()
            Log.i("CW_DEBUG", "Legacy CW data fixed")
        } catch (e: Exception) {
            Log.w("CW_DEBUG", "Legacy CW fix failed (non-fatal)", e)
        }
    }

    /**
     * Registration failure is non-fatal on both paths. A failed Result goes through onFailure, and
     * a thrown exception goes through the catch. Either way the app keeps running and the
     * completion line is logged.
     */
    private suspend fun registerBearDevice() {
        Log.i("🐻 BEAR", "📺 Starting BearCore registration...")
        Log.i("🐻 BEAR", "📺 Calling registerDevice()...")
        try {
            application.bearCoreRepository.registerDevice()
                .onSuccess { response ->
                    Log.i("🐻 BEAR", "========================================")
                    Log.i("🐻 BEAR", "📺 ✓ Device registered successfully!")
                    Log.i("🐻 BEAR", "📺 Device ID: ${response.deviceId}")
                    Log.i(
                        "🐻 BEAR",
                        "📺 Playlists will be added via QR code or manual entry"
                    )
                    Log.i("🐻 BEAR", "========================================")

                    // Check for updates
                    response.versionInfo?.let { versionInfo ->
                        val latest = versionInfo.latestVersion
                        val current = versionInfo.currentVersion
                        val updateUrl = versionInfo.updateUrl

                        // forceUpdate is checked before needsUpdate. A response with both flags
                        // set takes the forced path, and the optional-update branch is skipped.
                        when {
                            versionInfo.forceUpdate -> {
                                Log.w("🐻 BEAR", "⚠️ FORCE UPDATE REQUIRED: $current → $latest")
                                Log.w(
                                    "🐻 BEAR",
                                    "⚠️ App is below minimum version ${versionInfo.minimumVersion}"
                                )
                                Log.w("🐻 BEAR", "⚠️ Update URL: $updateUrl")

                                // Open the update URL automatically
                                try {
                                    // updateUrl goes straight into Uri.parse. A malformed or null
                                    // value makes the parse or startActivity throw, and the catch
                                    // below handles it.
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(updateUrl)
                                    ).apply {
                                        // The intent is started from the application context, not
                                        // from an Activity, so it needs FLAG_ACTIVITY_NEW_TASK to
                                        // launch.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    application.startActivity(intent)
                                    Log.i("🐻 BEAR", "✓ Opened update page: $updateUrl")
                                } catch (e: Exception) {
                                    Log.e("🐻 BEAR", "✗ Failed to open update page", e)
                                }
                            }

                            versionInfo.needsUpdate -> {
                                Log.i("🐻 BEAR", "ℹ️ Optional update available: $current → $latest")
                                Log.i("🐻 BEAR", "ℹ️ Update URL: $updateUrl")

                                versionInfo.updateMessage?.let { message ->
                                    Log.i("🐻 BEAR", "ℹ️ Update message: $message")
                                }
                            }

                            else -> {
                                Log.i("🐻 BEAR", "✓ App is up to date: $current")
                            }
                        }
                    }
                }
                .onFailure { error ->
                    Log.w(
                        "🐻 BEAR",
                        "📺 ⚠ Registration failed (non-fatal): ${error.message}"
                    )
                    Log.w(
                        "🐻 BEAR",
                        "📺 ⚠ App will continue without backend registration"
                    )
                }
        } catch (e: Exception) {
            Log.w("🐻 BEAR", "📺 ⚠ Registration exception (non-fatal): ${e.message}")
            Log.w("🐻 BEAR", "📺 ⚠ App will continue without backend registration")
        }

        Log.i("🐻 BEAR", "📺 Registration flow completed")
    }

    /**
     * Only failures are logged. A successful hello has no side effect here.
     */
    private suspend fun sendBearHello() {
        Log.d("🐻 BEAR", "📺 App foregrounded — sending hello")
        application.bearCoreRepository.sendHello()
            .onFailure { error ->
                Log.w("🐻 BEAR", "📺 Hello failed: ${error.message}")
            }
    }

    private suspend fun prefetchLatestMovies(): Any? {
        Log.d("⚡ PERF", "📦 Pre-fetching latest movies...")
        // Requests at most 50 items and passes an empty list as the second argument. The result
        // goes back to the caller of run.
        return application.channelRepository.getLatestMovies(50, emptyList())
    }

    private suspend fun prefetchProfileData(): Any? {
        Log.d("⚡ PERF", "📦 Pre-fetching profile data...")
        // Takes only the first emission of the observed profile list and then stops collecting.
        return application.profileRepository.observeAll().first()
    }

    private suspend fun prefetchLatestSeries(): Any? {
        Log.d("⚡ PERF", "📦 Pre-fetching latest series...")
        // Uses the same limit of 50 and empty list as the movie prefetch.
        return application.channelRepository.getLatestSeries(50, emptyList())
    }
}
