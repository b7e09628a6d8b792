/*
 * Polls the channel repository for playlist URLs every few seconds while the view model's QR
 * polling flag stays on, up to a fixed number of attempts. On the first response that has
 * playlists, it starts the background import and imports each URL that is not already stored. For
 * each new URL it also confirms delivery when a push token exists and registers any EPG URL, then
 * marks polling complete, refreshes subscriptions and returns. Failed or empty responses and
 * thrown exceptions only lead to the next attempt. If attempts run out while the flag is still on,
 * it switches the flag off and sets an error message.
 */
package app.epg

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * QR polling coroutine for playlist changes.
 *
 * This function polls the backend for playlist changes every 3 seconds
 * while QR polling is active. It stops when playlists are detected.
 */
internal suspend fun OnboardingViewModel.runQrPolling() {
    val pollingInterval = 3000L // Poll every 3 seconds
    val maxRetries = 100 // Stop after 100 retries
    var retryCount = 0

    // Both conditions are rechecked only at the top of each pass, so clearing isQrPolling
    // elsewhere takes effect only after the current check and its delay finish.
    while (isQrPolling.value && retryCount < maxRetries) {
        // The count goes up before the check, so the first pass is attempt 1 and the loop ends
        // after attempt 100, each attempt followed by a 3000 ms delay.
        retryCount++
        Log.d("OnboardingViewModel", "QR polling: Checking for playlist URLs... (attempt $retryCount/$maxRetries)")

        try {
            val result = channelRepository.getPlaylistUrls2()

            // onSuccess is inline, so suspend calls are allowed inside it and the return below
            // leaves runQrPolling itself, not just the lambda.
            result.onSuccess { response ->
                val playlistCount = response.playlists?.size ?: 0
                Log.d("OnboardingViewModel", "QR polling: Found $playlistCount playlist URLs")

                // A null or empty list falls through to the delay and another poll.
                if (!response.playlists.isNullOrEmpty()) {
                    Log.i("OnboardingViewModel", "QR polling: New playlist(s) detected - enqueuing background import")

                    telemetry.v("onboarding.qr_poll.playlists_detected")

                    // Start the background import
                    withContext(Dispatchers.Main) {
                        importInBackground()
                    }

                    // Process URLs (existing logic)
                    val excludeUrls = database.getAll().map { it.url }.toSet()
                    // A snapshot of the stored URLs, taken before any import in this pass, is also
                    // kept on the view model.
                    excludedUrls = excludeUrls

                    var imported = 0
                    response.playlists.forEach { playlistUrl ->
                        if (!excludeUrls.contains(playlistUrl.playlistUrl)) {
                            val normalizedUrl = normalizeUrl(playlistUrl.playlistUrl)

                            if (importPlaylist(
                                    url = normalizedUrl,
                                    name = playlistUrl.playlistName,
                                    format = playlistUrl.format,
                                    username = playlistUrl.metadata?.get("username"),
                                    password = playlistUrl.metadata?.get("password")
                                )
                            ) {
                                // Counts only the imports for which importPlaylist returned true.
                                imported++
                            }

                            // Confirm delivery when an FCM token is available
                            val fcmToken = channelRepository.fcmTokenFlow.first()
                            // The first value of fcmTokenFlow is read once for each new playlist,
                            // and without a token no confirmation is sent.
                            if (!fcmToken.isNullOrEmpty()) {
                                val confirmResult = confirmationQueue.confirm(
                                    playlistId = playlistUrl.id,
                                    playlistUrl = normalizedUrl,
                                    playlistName = playlistUrl.playlistName,
                                    fcmToken = fcmToken
                                )

                                if (confirmResult.isSuccess) {
                                    Log.i("OnboardingViewModel", "QR: Playlist delivery confirmed or queued")
                                } else {
                                    Log.e("OnboardingViewModel", "QR: Failed to queue confirmation: ${confirmResult.exceptionOrNull()?.message}")
                                }
                            }

                            // Capture EPG URL from QR code web flow
                            if (!playlistUrl.epgUrl.isNullOrBlank()) {
                                // This catch keeps one failing EPG insert from reaching the outer
                                // catch, which would skip the remaining playlists and the
                                // completion steps and start another poll.
                                try {
                                    database.addEpgSource("EPG - ${playlistUrl.playlistName}", playlistUrl.epgUrl)
                                    database.addEpgUrlToAllPlaylists(playlistUrl.epgUrl)
                                    Log.i("OnboardingViewModel", "QR: EPG source added from web flow")
                                } catch (e: Exception) {
                                    Log.e("OnboardingViewModel", "QR: Failed to add EPG: ${e.message}")
                                }
                            }
                        } else {
                            Log.d("OnboardingViewModel", "QR: Playlist already exists: ${playlistUrl.playlistName}")
                        }
                    }

                    Log.i("OnboardingViewModel", "QR polling: Enqueued $imported playlist import(s) in background")
                    telemetry.v("onboarding.qr_poll.completed")

                    // Mark QR polling as complete
                    qrPollingCompleted.value = true

                    // Refresh subscriptions and stop polling
                    refreshSubscriptions()
                    return
                }
            }

            // If error occurred, log it but continue polling
            result.onFailure { error ->
                Log.d("OnboardingViewModel", "QR polling: Error checking URLs (will retry): ${error.message}")
            }

        } catch (e: Exception) {
            // Exceptions thrown by the request or the imports are logged and reported, and polling
            // continues.
            Log.w("OnboardingViewModel", "QR polling: Exception during check (will retry)", e)
            telemetry.captureThrowable(e)
        }

        // Wait before next poll
        delay(pollingInterval)
    }

    // The timeout is reported only if polling is still on, so if polling was stopped during the
    // last delay, no error is set.
    if (retryCount >= maxRetries && isQrPolling.value) {
        Log.w("OnboardingViewModel", "QR polling: Timeout after $maxRetries retries (10 minutes)")
        isQrPolling.value = false
        errorMessage.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
    } else {
        Log.i("OnboardingViewModel", "QR polling: Stopped (${if (retryCount < maxRetries) "found playlists or manually stopped" else "timeout"})")
    }
}
