/*
 * Finishes a QR-code playlist import: an empty playlist list counts as failure and sends the user
 * back to step 5 with an error; otherwise it logs whether new playlists were added, marks polling
 * completed and reloads categories.
 */
package com.m3u.tv.screens.onboarding

import android.util.Log
import com.m3u.data.database.model.Playlist
import timber.log.Timber

internal suspend fun OnboardingViewModel.completeQrCodePlaylistImport(
    existingPlaylists: List<Playlist>,
    count: Int
) {
    // An empty list means nothing usable reached the database, so polling is stopped and marked
    // done.
    if (existingPlaylists.isEmpty()) {
        Log.w("OnboardingViewModel", "QR polling: No playlists in database, import failed")
        _errorMessage.value = "Playlists were found but import failed. Please try manual entry."
        _currentStep.value = 5
        _qrPollingCompleted.value = true
        _isPolling.value = false
        return
    }

    // A count of zero with playlists present means the scanned playlist was already stored.
    if (count > 0) {
        Log.i("OnboardingViewModel", "QR polling: Imported $count new playlist(s)")
        Timber.i("QR: Imported $count new playlist(s)")
    } else {
        Log.i("OnboardingViewModel", "QR polling: Playlist already exists (${existingPlaylists.size} total)")
        Timber.i("QR: Playlist already added")
    }
    _qrPollingCompleted.value = true
    Log.i("OnboardingViewModel", "QR polling: Marked as completed - won't auto-restart")

    // Reload categories from playlists and wait for them before finishing
    Log.d("OnboardingViewModel", "QR polling: Loading categories from playlists...")
    loadCategoriesFromPlaylists()
    Log.i("OnboardingViewModel", "QR: Import successful - staying on step 6 for user to continue")
}
