/*
 * Imports a playlist from a manually entered URL. It picks a format, then hands the URL either to
 * the Xtream import or to the M3U import in playlistRepository, and each progress update is
 * written to _loadingProgress. Any exception becomes a user-facing message in _errorMessage.
 * _isLoading is cleared on both success and failure, and nothing here sets it to true.
 */
package com.m3u.tv.screens.onboarding

import android.util.Log
import com.m3u.data.parser.GeoRestrictedException
import com.m3u.data.repository.playlist.PlaylistProgress
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Adds a playlist by manual URL entry.
 * Detects the format (M3U vs Xtream) and imports the playlist.
 */
internal suspend fun OnboardingViewModel.addPlaylistImport(
    normalizedUrl: String,
    title: String,
) {
    try {
        Log.d("OnboardingViewModel", "Starting playlist import: $normalizedUrl with name: $title")

        // Only the exact result "XTREAM" takes the Xtream branch. Every other value falls through
        // to the M3U import.
        val playlistType = detectPlaylistFormat(normalizedUrl, "M3U8")
        Log.i("OnboardingViewModel", "Manual entry: Detected format: $playlistType")

        if (playlistType == "XTREAM") {
            // A null result throws inside the try, so the catch below handles it.
            // IllegalArgumentException matches none of the typed branches and its message has no
            // "SSL", so the user sees this exception's own message.
            val creds = parseXtreamUrl(normalizedUrl) ?: run {
                Log.e("OnboardingViewModel", "Xtream URL missing credentials (username/password)")
                throw IllegalArgumentException(
                    "Xtream playlist requires username and password in URL (e.g., player_api.php?username=XXX&password=YYY)",
                )
            }
            Log.i(
                "OnboardingViewModel",
                "Manual entry: Importing as Xtream with server: ${creds.server}",
            )
            // source is passed as null here, whereas the credentials-based import passes each
            // selected type's apiName.
            playlistRepository.xtreamOrThrow(
                title = title,
                server = creds.server,
                username = creds.username,
                password = creds.password,
                source = null,
                initialize = false,
                onProgress = { progress ->
                    reportAddPlaylistProgress(progress)
                },
            )
        } else {
            Log.i("OnboardingViewModel", "Manual entry: Importing as M3U playlist")
            playlistRepository.m3uOrThrow(
                title = title,
                url = normalizedUrl,
                initialize = false,
            ) { progress ->
                reportAddPlaylistProgress(progress)
            }
        }
        Log.d("OnboardingViewModel", "Playlist import completed successfully")
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "Playlist import failed", e)
        // Branches are tested top to bottom and the first match wins, so the exception-type checks
        // take priority over the message check. If no branch matches and localizedMessage is null,
        // the generic fallback text is used.
        _errorMessage.value = when {
            e is GeoRestrictedException ->
                "This content is not available in your region. The provider may have geo-restrictions (HTTP 451)."
            e is UnknownHostException ->
                "Cannot connect to server. Please check the URL and your internet connection."
            e is ConnectException ->
                "Connection refused. Server may be down or URL is incorrect."
            e is SocketTimeoutException ->
                "Connection timeout. Server is taking too long to respond."
            // This is a case-insensitive substring test, so any message containing "ssl" anywhere
            // lands here.
            e.message?.contains("SSL", ignoreCase = true) == true ->
                "SSL/Security error. Try using http:// instead of https://"
            else -> e.localizedMessage
                ?: "Failed to load playlist. Please check the URL and try again."
        }
    } finally {
        _isLoading.value = false
    }
}

/** Pushes download progress to the UI's loading screen state. */
private fun OnboardingViewModel.reportAddPlaylistProgress(progress: PlaylistProgress) {
    Log.d(
        "OnboardingViewModel",
        "Progress: ${progress.totalCount} channels, ${progress.categoryGroups.size} categories",
    )
    // Each update replaces the previous value; the UI only ever sees the latest progress.
    _loadingProgress.value = progress
}
