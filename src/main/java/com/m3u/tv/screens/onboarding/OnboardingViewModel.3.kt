package com.m3u.tv.screens.onboarding

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.set
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class OnboardingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val settings: DataStore<Preferences>,
    private val bearCoreRepository: BearCoreRepository
) : ViewModel() {
    
    // MutableStateFlows for onboarding state
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _isPolling = MutableStateFlow(false)
    private val _qrCountdownSeconds = MutableStateFlow(300)
    private val _qrPollingCompleted = MutableStateFlow(false)
    
    fun stopQrCodePolling() {
        if (_isPolling.value) {
            Log.i("OnboardingViewModel", "Stopping QR code polling")
            _isPolling.value = false
            _qrCountdownSeconds.value = 300
        }
    }

    /**
     * Reset QR polling state to force a full re-scan.
     * Used by manualQrRescan.
     */
    fun resetQrPollingState() {
        Log.i("OnboardingViewModel", "Resetting QR polling state for manual rescan")
        
        // Reset QR polling completion state to allow re-scanning
        _qrPollingCompleted.value = false

        // Reset countdown
        _qrCountdownSeconds.value = 300
    }

    /**
     * Manually trigger a QR code re-scan.
     * This allows users to force refresh the QR code even when polling is active.
     */
    fun manualQrRescan() {
        Log.i("OnboardingViewModel", "Manual QR rescan requested by user")

        // Stop timers first
        stopQrCodePolling()

        // Reset polling completion state to force a new session
        resetQrPollingState()

        // Restart QR polling from ZERO (force restart)
        startQrCodePolling(forceRestart = true)
    }

    fun addEpgSource(url: String) {
        viewModelScope.launch {
            val domain = extractDomainFromUrl(url) ?: "EPG Source"
            playlistRepository.insertEpgAsPlaylist(domain, url)
            playlistRepository.addEpgUrlToAllPlaylists(url)
        }
    }

    fun deleteEpgSource(epgUrl: String) {
        viewModelScope.launch {
            playlistRepository.removeEpgUrlFromAllPlaylists(epgUrl)
            playlistRepository.hardDelete(epgUrl)
        }
    }

    /**
     * Complete the onboarding process
     * 
     * @param selectedCategories Set of content categories user selected during onboarding
     */
    fun completeOnboarding(selectedCategories: Set<String> = emptySet()) {
        viewModelScope.launch {
            runCompleteOnboarding(selectedCategories)
        }
    }
    
    /**
     * Skip onboarding by marking it as completed
     */
    fun skipOnboarding() {
        viewModelScope.launch {
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = true
        }
    }
    
    /**
     * Reset onboarding state
     */
    fun resetOnboarding() {
        viewModelScope.launch {
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = false
        }
    }
    
    /**
     * Clear any error messages from the UI
     */
    fun clearError() {
        _errorMessage.value = null
    }
    
    /**
     * Refresh the entitlement and check if it allows user to proceed
     * 
     * @return true unless the entitlement status is a blocking one
     */
    suspend fun refreshEntitlement(): Boolean {
        return withContext(Dispatchers.IO) {
            bearCoreRepository.sendHello()
            val state = bearCoreRepository.entitlementState.value?.status
            state !in setOf("BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH")
        }
    }

}
