package com.m3u.tv.screens.onboarding

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository
) : ViewModel() {

    
    private val _isLoading = MutableStateFlow(false)
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    
    private val _loadingProgress = MutableStateFlow<PlaylistProgress?>(null)

        private val _currentStep = MutableStateFlow(0)

    private val _validationResult = MutableStateFlow<XtreamValidationResult?>(null)

    private suspend fun loadCategoriesFromPlaylists() {
        try {
            val allPlaylists = playlistRepository.getAll()
            if (allPlaylists.isEmpty()) {
                Log.w(TAG, "No playlists found for category loading")
                return
            }

            // Map to store category name -> total channel count (keys like "LIVE:Sports")
            val categoryMap = mutableMapOf<String, Int>()
            var totalChannels = 0

            allPlaylists.forEach { playlist ->
                val url = playlist.url
                val urlLower = url.lowercase()
                // Only the first matching type wins, checked in the order live, vod, series.
                val contentPrefix = when {
                    urlLower.contains("type=live", ignoreCase = true) -> "LIVE"
                    urlLower.contains("type=vod", ignoreCase = true) -> "VOD"
                    urlLower.contains("type=series", ignoreCase = true) -> "SERIES"
                    else -> null
                }

                val channels = channelRepository.getByPlaylistUrl(url)
                totalChannels += channels.size

                // Channels are grouped per playlist before merging, so the same category name
                // across playlists sums, e.g. two playlists with 3 and 4 "LIVE:Sports" channels
                // give 7.
                val categoryCounts = channels.groupBy { it.category }
                    .mapValues { it.value.size }

                categoryCounts.forEach { (category, count) ->
                    if (category.isNotBlank()) {
                        // Categories without a recognised type in the URL keep their bare name, so
                        // they can share a key with another playlist's unprefixed category and
                        // their counts add up.
                        val prefixedKey = if (contentPrefix != null) "$contentPrefix:$category" else category
                        categoryMap[prefixedKey] = (categoryMap[prefixedKey] ?: 0) + count
                    }
                }
            }

            Log.i(TAG, "Loaded categories: $totalChannels channels in ${categoryMap.size} categories")

            // An empty result is still published as progress with zero channels, so observers see
            // loading finish alongside the error message.
            if (totalChannels == 0) {
                Log.w(TAG, "✗ No channels found in any playlist")
                withContext(Dispatchers.Main) {
                    _errorMessage.value = "No channels found in the playlist. Please check the URL or try a different playlist."
                    _loadingProgress.value = PlaylistProgress(0, emptyMap())
                }
            } else {
                // Unlike the empty branch, this write is not switched to the main dispatcher and
                // runs on whatever context the caller uses.
                _loadingProgress.value = PlaylistProgress(totalChannels, categoryMap)
            }
        } catch (e: Exception) {
            // Failures are only logged; no error message is set and the progress stays as it was.
            Log.e(TAG, "Failed to load categories", e)
        }
    }

    /**
     * Validate Xtream credentials
     */
    fun validateXtreamCredentials(server: String, username: String, password: String) {
        // Blank input is rejected before any state change, so loading is never set for a request
        // that cannot run.
        if (server.isBlank() || username.isBlank() || password.isBlank()) {
            _errorMessage.value = "Please fill all fields"
            return
        }

        _isLoading.value = true
        _errorMessage.value = null
        _validationResult.value = null

        viewModelScope.launch {
            validateXtreamCredentialsJob(server, username, password, this@OnboardingViewModel)
        }
    }

    /**
     * Extract stream domain from playlist URL
     */
    private fun extractDomainFromUrl(url: String): String? {
        return try {
            // Remove protocol
            val withoutProtocol = url.substringAfter("://")
            // Remove port if present
            val withoutPort = withoutProtocol.substringBefore(":")
            // Remove path
            val domain = withoutPort.substringBefore("/")
            // Skip leading all-digit labels, then keep the last two labels (or the whole host)
            val parts = domain.split(".").dropWhile { part -> part.all { it.isDigit() } }
            // Leading all-digit labels are dropped before taking the last two, e.g.
            // "tv.example.com" gives "example.com", while a bare IPv4 host leaves no labels and
            // the whole host is returned.
            if (parts.size >= 2) parts.takeLast(2).joinToString(".") else domain
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Add Xtream playlist with selected content types
     */
    fun addXtreamPlaylist(
        server: String,
        username: String,
        password: String,
        types: Set<XtreamType>
    ) {
        if (server.isBlank() || username.isBlank() || password.isBlank()) {
            _errorMessage.value = "Please fill all fields"
            return
        }

        if (types.isEmpty()) {
            _errorMessage.value = "Please select at least one content type"
            return
        }

        _isLoading.value = true
        _errorMessage.value = null
        // Progress is cleared so the screen does not show counts from an earlier load while the
        // new playlist is added.
        _loadingProgress.value = null

        // Step 6 is entered immediately, before the add job has finished or succeeded.
        _currentStep.value = 6

        viewModelScope.launch {
            addXtreamPlaylistJob(server, username, password, types, this@OnboardingViewModel)
        }
    }

    /**
     * Detect playlist format from URL pattern, falling back to the given format
     */
    private fun detectPlaylistFormat(url: String, fallback: String): String {
        val urlLower = url.lowercase()
        return when {
            // The Xtream API endpoint is checked before M3U patterns, so a URL matching both is
            // treated as Xtream.
            urlLower.contains("player_api.php") -> "XTREAM"
            urlLower.contains("get.php") || urlLower.contains("type=m3u") ||
            urlLower.endsWith(".m3u") || urlLower.endsWith(".m3u8") ||
            urlLower.contains(".m3u?") || urlLower.contains(".m3u8?") -> "M3U8"
            else -> fallback
        }
    }

    /**
     * Parse Xtream URL to extract credentials
     */
    private fun parseXtreamUrl(url: String): XtreamCredentials? {
        return try {
            if (!url.contains("player_api.php")) return null

            val uri = Uri.parse(url)
            val username = uri.getQueryParameter("username")
            val password = uri.getQueryParameter("password")

            // Both credentials must be present as query parameters; missing either gives null
            // rather than partial credentials.
            if (username != null && password != null) {
                // Get server part (everything before player_api.php)
                val server = url.substringBefore("player_api.php").removeSuffix("/")
                XtreamCredentials(server, username, password)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse Xtream URL", e)
            null
        }
    }

    companion object {
        private const val TAG = "OnboardingViewModel"
    }
}
