package com.m3u.tv.screens.profile

import android.util.Log

import androidx.compose.runtime.MutableState

import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load available categories from playlists
 *
 * 1. Shows actual categories from user's playlists
 * 2. Respects kid profile restrictions (hides adult content)
 * 3. Opens the customize content UI
 */
internal suspend fun loadAvailableCategories(
    playlistRepository: PlaylistRepository,
    isKidProfile: MutableState<Boolean>,
    channelRepository: ChannelRepository,
    availableCategories: MutableState<Map<String, Int>>,
    showCustomizeContent: MutableState<Boolean>,
    isLoadingCategories: MutableState<Boolean>
) {
    try {
        // Fetch categories from ALL playlists on IO thread
        val groupCounts = withContext(Dispatchers.IO) {
            // Any exception from loading is caught below, so it does not reach the caller.
            loadCategoryGroups(
                playlistRepository = playlistRepository,
                isKidProfile = isKidProfile,
                channelRepository = channelRepository
            )
        }

        Log.d("TvProfileEditScreen", "✅ Loaded ${groupCounts.size} categories from playlists")

        // The categories are set before the UI is shown, so it never opens with the previous map.
        availableCategories.value = groupCounts

        // Show the customize UI
        showCustomizeContent.value = true
    } catch (e: Exception) {
        // On failure the customize UI stays closed and availableCategories keeps its previous
        // value.
        Log.e("TvProfileEditScreen", "Failed to load categories", e)
    } finally {
        // The loading flag is cleared on success and on failure alike, so a spinner cannot stay
        // stuck.
        isLoadingCategories.value = false
    }
}
