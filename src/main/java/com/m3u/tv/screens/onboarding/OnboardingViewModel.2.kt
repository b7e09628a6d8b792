package com.m3u.tv.screens.onboarding

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.parser.GeoRestrictedException
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OnboardingViewModel(
    private val playlistRepository: PlaylistRepository,
    private val bearCoreRepository: BearCoreRepository,
    private val confirmationHelper: PlaylistConfirmationHelper
) : ViewModel() {

    private val _isPolling = MutableStateFlow(false)
    private val _qrPollingCompleted = MutableStateFlow(false)

    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _loadingProgress = MutableStateFlow(PlaylistProgress.EMPTY)
    private val _qrCountdownSeconds = MutableStateFlow(300) // 5 minutes countdown

    /**
     * Start QR code polling (checks every 3 seconds in background).
     *
     * Does nothing if QR polling already completed, unless [forceRestart] is true,
     * or if polling is already running.
     */
    fun startQrCodePolling(forceRestart: Boolean = false) {
        // If already completed and not forced to restart, skip
        if (!forceRestart && _qrPollingCompleted.value) {
            Log.d("OnboardingViewModel", "QR polling already completed - skipping auto-start (use forceRestart=true to rescan)")
            return
        }
        
        // If currently polling, don't start again
        if (_isPolling.value) {
            Log.d("OnboardingViewModel", "QR polling already running")
            return
        }
        
        Log.i("OnboardingViewModel", "Starting QR code polling (max 5 minutes)" + if (forceRestart) " [FORCE RESTART]" else "")

        _isPolling.value = true
        _qrCountdownSeconds.value = 300 // Reset to 5 minutes
        
        // Reset completion flag if forcing restart
        if (forceRestart) {
            _qrPollingCompleted.value = false
        }

        // Start countdown timer on the Main dispatcher
        viewModelScope.launch(Dispatchers.Main) {
            while (_isPolling.value && _qrCountdownSeconds.value > 0) {
                kotlinx.coroutines.delay(1000) // Update every second
                _qrCountdownSeconds.value = _qrCountdownSeconds.value - 1
            }
        }

        // Start polling
        viewModelScope.launch(Dispatchers.IO) {
            var retryCount = 0
            val maxRetries = 100 // 100 retries * 3 seconds = 300 seconds (5 minutes)

            while (_isPolling.value && retryCount < maxRetries) {
                Log.d("OnboardingViewModel", "QR polling: Checking for playlist URLs... (attempt ${retryCount + 1}/$maxRetries)")

                try {
                    bearCoreRepository.getPlaylistUrls()
                        .onSuccess { playlistUrlsResponse ->
                            val size = playlistUrlsResponse.playlists?.size ?: 0
                            Log.d("OnboardingViewModel", "QR polling: Found $size playlist URLs")

                            if (!playlistUrlsResponse.playlists.isNullOrEmpty()) {
                                Log.i("OnboardingViewModel", "QR polling: New playlist(s) detected - starting import")
                                Timber.i("QR: Found $size playlist(s) - starting import")
                                withContext(Dispatchers.Main) {
                                    _errorMessage.value = null
                                }

                                var importedCount = 0
                                val existingUrls = playlistRepository.getAll().map { it.url }.toSet()

                                for (playlistInfo in playlistUrlsResponse.playlists!!) {
                                    if (existingUrls.contains(playlistInfo.playlistUrl)) {
                                        Log.d("OnboardingViewModel", "QR: Playlist already exists: ${playlistInfo.playlistName}")
                                        continue
                                    }

                                    try {
                                        Log.i("OnboardingViewModel", "QR: Importing new playlist: ${playlistInfo.playlistName}")

                                        // Cloud storage hosts keep their HTTPS scheme
                                        val isCloudStorage = playlistInfo.playlistUrl.contains("google.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("googleapis.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("usercontent.google.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("github.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("githubusercontent.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("dropbox.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("onedrive.live.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("mediafire.com", ignoreCase = true) ||
                                            playlistInfo.playlistUrl.contains("mega.nz", ignoreCase = true)

                                        val normalizedUrl = if (!isCloudStorage && playlistInfo.playlistUrl.startsWith("https://", ignoreCase = true)) {
                                            Log.d("OnboardingViewModel", "QR: Normalizing HTTPS to HTTP: ${playlistInfo.playlistUrl}")
                                            playlistInfo.playlistUrl.replaceFirst("https://", "http://", ignoreCase = true)
                                        } else {
                                            playlistInfo.playlistUrl
                                        }

                                        val detectedFormat = detectPlaylistFormat(normalizedUrl, playlistInfo.format)
                                        Log.i("OnboardingViewModel", "QR: Backend format: ${playlistInfo.format}, Detected format: $detectedFormat")

                                        if (detectedFormat == "XTREAM") {
                                            val username = playlistInfo.metadata?.get("username")
                                            val password = playlistInfo.metadata?.get("password")
                                            if (username != null && password != null) {
                                                Log.i("OnboardingViewModel", "QR: Importing as Xtream provider with credentials")
                                                playlistRepository.xtreamOrThrow(
                                                    playlistInfo.playlistName,
                                                    normalizedUrl,
                                                    username,
                                                    password,
                                                    null,
                                                    false
                                                ) { progress: PlaylistProgress ->
                                                    Log.d("OnboardingViewModel", "QR sync progress: ${progress.totalCount} channels, ${progress.categoryGroups.size} categories")
                                                    _loadingProgress.value = progress
                                                }
                                            } else {
                                                Log.e("OnboardingViewModel", "\u2717 Xtream provider missing credentials in metadata")
                                                throw IllegalStateException("Xtream provider requires username and password")
                                            }
                                        } else {
                                            Log.i("OnboardingViewModel", "QR: Importing as M3U playlist")
                                            playlistRepository.m3uOrThrow(
                                                playlistInfo.playlistName,
                                                normalizedUrl,
                                                true
                                            ) { progress: PlaylistProgress ->
                                                Log.d("OnboardingViewModel", "QR sync progress: ${progress.totalCount} channels, ${progress.categoryGroups.size} categories")
                                                _loadingProgress.value = progress
                                            }
                                        }

                                        Log.i("OnboardingViewModel", "\u2713 Playlist fetched successfully: ${playlistInfo.playlistName}")
                                        Log.i("OnboardingViewModel", "QR: Validating imported playlist...")
                                        val allPlaylists = playlistRepository.observeAll().first()

                                        // Xtream playlists are matched by host, others by exact URL
                                        val playlistsToValidate = if (detectedFormat == "XTREAM") {
                                            val host = normalizedUrl
                                                .substringAfter("://")
                                                .substringBefore("/")
                                                .substringBefore(":")
                                            allPlaylists.filter { it.url.contains(host) }
                                        } else {
                                            allPlaylists.filter { it.url == normalizedUrl }
                                        }

                                        Log.d("OnboardingViewModel", "Found ${playlistsToValidate.size} playlists to validate")
                                        val validationResult = if (playlistsToValidate.isEmpty()) {
                                            Log.w("OnboardingViewModel", "\u2717 No playlists found for validation")
                                            Result.success(false)
                                        } else {
                                            Result.success(
                                                playlistsToValidate.any { playlist ->
                                                    confirmationHelper.validatePlaylistImport(playlist.url).getOrNull() == true
                                                }
                                            )
                                        }

                                        validationResult
                                            .onSuccess { isValid ->
                                                if (!isValid) {
                                                    Log.w("OnboardingViewModel", "\u2717 Playlist validation failed - removing invalid playlist(s)")
                                                    playlistsToValidate.forEach { playlist ->
                                                        playlistRepository.unsubscribe(playlist.url)
                                                        Log.i("OnboardingViewModel", "  Removed invalid playlist: ${playlist.title}")
                                                    }
                                                } else {
                                                    Log.i("OnboardingViewModel", "\u2713 Playlist validation passed")
                                                    importedCount++

                                                    val deviceId = bearCoreRepository.getDeviceId().first()
                                                    if (!deviceId.isNullOrEmpty()) {
                                                        Log.i("OnboardingViewModel", "QR: Confirming playlist delivery...")
                                                        confirmationHelper.confirmOrQueueForRetry(
                                                            playlistInfo.id,
                                                            normalizedUrl,
                                                            playlistInfo.playlistName,
                                                            deviceId
                                                        )
                                                            .onSuccess {
                                                                Log.i("OnboardingViewModel", "\u2713 Playlist delivery confirmed or queued")
                                                            }
                                                            .onFailure { e ->
                                                                Log.e("OnboardingViewModel", "\u2717 Failed to queue confirmation: ${e.message}")
                                                            }
                                                    } else {
                                                        Log.w("OnboardingViewModel", "\u26a0 Cannot confirm - device ID not available")
                                                    }

                                                    val epgUrl = playlistInfo.epgUrl
                                                    if (!epgUrl.isNullOrBlank()) {
                                                        try {
                                                            Log.i("OnboardingViewModel", "QR: EPG URL provided from web flow: $epgUrl")
                                                            playlistRepository.insertEpgAsPlaylist("EPG - ${playlistInfo.playlistName}", epgUrl)
                                                            playlistRepository.addEpgUrlToAllPlaylists(epgUrl)
                                                            Log.i("OnboardingViewModel", "\u2713 EPG source added from web flow")
                                                        } catch (e: Exception) {
                                                            Log.e("OnboardingViewModel", "\u2717 Failed to add EPG from web flow: ${e.message}")
                                                        }
                                                    }
                                                }
                                            }
                                            .onFailure { e ->
                                                Log.e("OnboardingViewModel", "\u2717 Validation error: ${e.message}")
                                            }
                                    } catch (e: Exception) {
                                        Log.e("OnboardingViewModel", "\u2717 Failed to import ${playlistInfo.playlistName}", e)
                                        val userMessage = when {
                                            e is UnknownHostException ->
                                                "Cannot connect to server. Please check the URL and your internet connection."
                                            e is ConnectException ->
                                                "Connection refused. The server may be down or the URL is incorrect."
                                            e is SocketTimeoutException ->
                                                "Connection timeout. The server is taking too long to respond."
                                            e is GeoRestrictedException ->
                                                "This content is not available in your region."
                                            e.message?.contains("Cannot connect", ignoreCase = true) == true ->
                                                e.message ?: "Cannot connect to server."
                                            else ->
                                                "Failed to import \"${playlistInfo.playlistName}\": ${e.localizedMessage ?: "Unknown error"}"
                                        }
                                        withContext(Dispatchers.Main) {
                                            _errorMessage.value = userMessage
                                            _isPolling.value = false
                                        }
                                        return@onSuccess
                                    }
                                }

                                Result.success(importedCount)
                                    .onSuccess { count ->
                                        Log.i("OnboardingViewModel", "QR polling: Imported $count new playlist(s)")
                                        val allPlaylists = playlistRepository.getAll()
                                        withContext(Dispatchers.Main) {
                                            if (count > 0 && allPlaylists.isNotEmpty()) {
                                                _qrPollingCompleted.value = true
                                            }
                                        }
                                    }
                                    .onFailure { e ->
                                        Log.e("OnboardingViewModel", "QR polling: Sync failed", e)
                                        withContext(Dispatchers.Main) {
                                            _errorMessage.value = e.message
                                        }
                                    }

                                withContext(Dispatchers.Main) {
                                    _isPolling.value = false
                                }
                            }
                        }
                        .onFailure { e ->
                            Log.d("OnboardingViewModel", "QR polling: Error checking URLs (will retry): ${e.message}")
                        }
                } catch (e: Exception) {
                    Log.w("OnboardingViewModel", "QR polling: Exception during check (will retry)", e)
                    Timber.w(e, "QR: Polling error (will retry)")
                }

                retryCount++
                kotlinx.coroutines.delay(3000)
            }
            
            if (retryCount >= maxRetries && _isPolling.value) {
                Log.w("OnboardingViewModel", "QR polling: Timeout after $maxRetries retries (10 minutes)")
                _isPolling.value = false
                _errorMessage.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
            } else {
                val reason = if (retryCount < maxRetries) "found playlists or manually stopped" else "timeout"
                Log.i("OnboardingViewModel", "QR polling: Stopped ($reason)")
            }
        }
    }

}
