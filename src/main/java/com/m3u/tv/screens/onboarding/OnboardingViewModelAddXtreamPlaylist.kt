/*
 * Imports an Xtream account once for each selected type, calling the repository one type at a
 * time. Every call uses the same title, server and credentials. If all imports succeed, categories
 * are loaded. An exception from any import skips the remaining types, moves the flow to step 5 and
 * shows a mapped error message. With an empty types set, no import runs, but categories are still
 * loaded.
 */
package com.m3u.tv.screens.onboarding

import android.util.Log
import com.m3u.data.parser.GeoRestrictedException
import com.m3u.data.repository.playlist.PlaylistProgress
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Adds a playlist using Xtream Codes credentials (server + username + password).
 * Imports the playlist and then loads its categories.
 */
internal suspend fun OnboardingViewModel.addXtreamPlaylistImport(
    server: String,
    types: Set<XtreamType>,
    username: String,
    password: String,
) {
    try {
        Log.d(
            "OnboardingViewModel",
            "Starting Xtream import: $server (types: ${types.map { it.apiName }})",
        )

        // Falls back to "IPTV" when no domain can be extracted, and every imported type shares
        // this title.
        val title = extractDomainFromUrl(server) ?: "IPTV"

        // The repository imports one kind per call, so each ticked type is imported on its own
        types.forEach { type ->
            playlistRepository.xtreamOrThrow(
                title = title,
                server = server,
                username = username,
                password = password,
                source = type.apiName,
                initialize = false,
                onProgress = { progress ->
                    reportXtreamProgress(progress)
                },
            )
        }

        Log.d("OnboardingViewModel", "Xtream import completed successfully")

        // Load categories from the imported playlists
        Log.d("OnboardingViewModel", "Loading categories from playlists...")
        // Reached only after every import succeeds. A failure here is handled by the same catch,
        // so it also sets step 5.
        loadCategoriesFromPlaylists()
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "Xtream import failed", e)
        // This is set for any failure, including a failure while loading categories.
        _currentStep.value = 5
        _errorMessage.value = when {
            e is GeoRestrictedException ->
                "This content is not available in your region. The provider may have geo-restrictions (HTTP 451)."
            // The "401" and "404" tests look at the message text before the exception type. A
            // ConnectException whose message contains "404" would therefore show "Server not
            // found".
            e.message?.contains("401", ignoreCase = true) == true ->
                "Invalid username or password. Please check your credentials."
            e.message?.contains("404", ignoreCase = true) == true ->
                "Server not found. Please check the server address."
            e is UnknownHostException ->
                "Cannot connect to server. Please check the URL and your internet connection."
            e is ConnectException ->
                "Connection refused. Server may be down or URL is incorrect."
            e is SocketTimeoutException ->
                "Connection timeout. Server is taking too long to respond."
            e.message?.contains("SSL", ignoreCase = true) == true ->
                "SSL/Security error. Please check the server URL."
            else -> e.localizedMessage
                ?: "Failed to load playlist. Please check your details and try again."
        }
    } finally {
        // Runs after success and after a caught failure alike.
        _isLoading.value = false
    }
}

/** Pushes download progress to the UI's loading screen state. */
private fun OnboardingViewModel.reportXtreamProgress(progress: PlaylistProgress) {
    Log.d(
        "OnboardingViewModel",
        "Progress: ${progress.totalCount} channels, ${progress.categoryGroups.size} categories",
    )
    // Overwrites the previous progress, and progress from each type's import replaces the last
    // one.
    _loadingProgress.value = progress
}
