package com.m3u.tv.screens.onboarding

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.util.AvatarManager
import com.m3u.data.api.EntitlementStatus
import com.m3u.data.api.VersionInfo
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository,
    private val profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    private val workManager: WorkManager,
    private val settings: DataStore<Preferences>,
    private val bearCoreRepository: BearCoreRepository,
    private val confirmationHelper: PlaylistConfirmationHelper,
    private val channelRepository: ChannelRepository,
    private val xtreamParser: XtreamParser
) : ViewModel() {

    private var createdProfileId: Long? = null

    val onboardingComplete: StateFlow<Boolean?> = settings
        .flowOf(PreferencesKeys.ONBOARDING_COMPLETED)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    val updateState: StateFlow<VersionInfo?> = bearCoreRepository.updateState

    val entitlementState: StateFlow<EntitlementStatus?> = bearCoreRepository.entitlementState

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    private val _loadingProgress = MutableStateFlow<PlaylistProgress?>(null)
    val loadingProgress: StateFlow<PlaylistProgress?> = _loadingProgress

    // Current onboarding step, starting at 1
    private val _currentStep = MutableStateFlow(1)
    val currentStep: StateFlow<Int> = _currentStep

    // Track QR code polling status
    private val _isPolling = MutableStateFlow(false)
    val isPolling: StateFlow<Boolean> = _isPolling
    
    // Number of existing profiles
    private val _profileCount = MutableStateFlow(0)
    val profileCount: StateFlow<Int> = _profileCount

    // Bear Core Integration
    private val _bearCoreDeviceId = MutableStateFlow<String?>(null)
    val bearCoreDeviceId: StateFlow<String?> = _bearCoreDeviceId
    
    private val _pairingToken = MutableStateFlow<String?>(null)
    val pairingToken: StateFlow<String?> = _pairingToken
    
    private val _validationResult = MutableStateFlow<XtreamValidationResult?>(null)
    val validationResult: StateFlow<XtreamValidationResult?> = _validationResult
    
    // QR Code countdown timer (5 minutes = 300 seconds)
    private val _qrCountdownSeconds = MutableStateFlow(300)
    val qrCountdownSeconds: StateFlow<Int> = _qrCountdownSeconds
    
    // Whether QR code polling has completed
    private val _qrPollingCompleted = MutableStateFlow(false)
    val qrPollingCompleted: StateFlow<Boolean> = _qrPollingCompleted
    
    // EPG sources
    val epgSources: StateFlow<List<Playlist>> = playlistRepository.observeAllEpgs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        // Register the device with the backend on startup
        viewModelScope.launch {
            Log.i("OnboardingViewModel", "🔄 Force re-registering device with backend...")
            val result = bearCoreRepository.registerDevice()
            
            result.onSuccess { response ->
                // Update the DeviceID display immediately
                _bearCoreDeviceId.value = response.deviceId
                Log.d("OnboardingViewModel", "✓ Bear Core device ID (registered): ${response.deviceId}")
                
                // Generate pairing token for QR code
                Log.i("OnboardingViewModel", "🔐 Generating pairing token for QR code...")
                bearCoreRepository.generatePairingToken()
                    .onSuccess { tokenResponse ->
                        _pairingToken.value = tokenResponse.token
                        Log.d("OnboardingViewModel", "✓ Pairing token generated (expires in ${tokenResponse.expiresIn}s)")
                    }
                    .onFailure { error ->
                        Log.e("OnboardingViewModel", "✗ Failed to generate pairing token", error)
                    }
            }.onFailure { error ->
                Log.e("OnboardingViewModel", "✗ Bear Core registration failed", error)
                
                // Try to use cached device ID as fallback
                val cachedDeviceId = bearCoreRepository.deviceId.first()
                if (!cachedDeviceId.isNullOrEmpty()) {
                    _bearCoreDeviceId.value = cachedDeviceId
                    Log.w("OnboardingViewModel", "Using cached device ID: $cachedDeviceId")
                }
            }
        }
        
        viewModelScope.launch {
            // Get profile count
            val profiles = profileRepository.observeAll().first()
            _profileCount.value = profiles.size
            
            // Check if onboarding has been completed
            val onboardingCompleted = settings.flowOf(PreferencesKeys.ONBOARDING_COMPLETED).first()
            
            when {
                // No profiles -> start from step 1
                profiles.isEmpty() -> {
                    Log.d("OnboardingViewModel", "No profiles - showing full onboarding from step 1")
                    // Will start at Step 1 (default value)
                }
                // Onboarding was completed before -> keep the current step
                onboardingCompleted -> {
                    Log.d("OnboardingViewModel", "Onboarding already completed, profiles exist (${profiles.size})")
                    createdProfileId = profiles.first().id
                    // Stay at current step or default
                }
                // Profiles exist but onboarding not completed -> skip to Step 5
                else -> {
                    Log.d("OnboardingViewModel", "Profiles exist but onboarding incomplete - skip to step 5")
                    createdProfileId = profiles.first().id
                    _currentStep.value = 5
                }
            }
        }
    }

    fun nextStep() {
        _currentStep.value = (_currentStep.value + 1).coerceAtMost(9)
    }

    fun previousStep() {
        if (_currentStep.value >= 6) {
            _currentStep.value = 5
            return
        }
        _currentStep.value = (_currentStep.value - 1).coerceAtLeast(4)
    }
    
    fun skipToPlaylistEntry() {
        // Skip profile creation - go directly to playlist entry (Step 4)
        if (_profileCount.value > 0) {
            _currentStep.value = 5 // Profile exists, go to step 5
        } else {
            _currentStep.value = 4 // Go to playlist entry
        }
    }

    fun createFirstProfile(
        name: String,
        isKid: Boolean,
        filterAdultContent: Boolean = true,
        preferredAudioLanguage: String? = null,
        preferredSubtitleLanguage: String? = null,
        preferDubbedOverSubbed: Boolean = true,
        avatarId: Int = AvatarManager.getDefaultColorAvatarId(0)
    ) {
        viewModelScope.launch {
            val result = profileRepository.create(
                Profile(
                    name = name,
                    avatarId = avatarId,
                    isKid = isKid,
                    filterAdultContent = filterAdultContent,
                    isActive = true,
                    isPrimary = true, // First profile is always primary
                    preferredAudioLanguage = preferredAudioLanguage,
                    preferredSubtitleLanguage = preferredSubtitleLanguage,
                    preferDubbedOverSubbed = preferDubbedOverSubbed
                )
            )
            result.onSuccess { profile ->
                createdProfileId = result.getOrNull()?.id
                
                // Ensure the profile has a unique selector view mode
                if (profile.id != null) {
                    val selectorViewMode = profileHomeLayoutRepository.ensureUniqueProfileViewMode(profile.id!!)
                    Log.d("OnboardingViewModel", "Ensured profile has unique viewMode: $selectorViewMode")
                } else {
                    Log.e("OnboardingViewModel", "Profile ID is null after creation!")
                }
                
                // Set this as the active profile
                profileRepository.switchTo(profile.id!!)
                // Clear error and move to next step
                _errorMessage.value = null
                _currentStep.value = 2
            }.onFailure { error ->
                Log.e("OnboardingViewModel", "Failed to create profile", error)
                _errorMessage.value = "Failed to create profile: ${error.message}"
                // Stay on Step 1 to allow user to retry
            }
        }
    }

    fun addPlaylist(name: String, url: String) {
        if (url.isBlank()) {
            _errorMessage.value = "Please enter a valid URL"
            return
        }

        // Basic URL validation
        val trimmedUrl = url.trim()
        
        // Allow http:// or https:// URLs
        if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
            _errorMessage.value = "Please enter a valid URL starting with http:// or https://"
            return
        }

        // Normalize HTTPS to HTTP unless the URL is from a known HTTPS-only service
        val normalizedUrl = if (trimmedUrl.startsWith("https://", ignoreCase = true) &&
            !trimmedUrl.contains("google.com", ignoreCase = true) &&
            !trimmedUrl.contains("github.com", ignoreCase = true) &&
            !trimmedUrl.contains("githubusercontent.com", ignoreCase = true) &&
            !trimmedUrl.contains("dropbox.com", ignoreCase = true) &&
            !trimmedUrl.contains("onedrive.live.com", ignoreCase = true) &&
            !trimmedUrl.contains("mediafire.com", ignoreCase = true) &&
            !trimmedUrl.contains("mega.nz", ignoreCase = true)
        ) {
            Log.d("OnboardingViewModel", "Normalizing HTTPS to HTTP: $trimmedUrl")
            trimmedUrl.replaceFirst("https://", "http://", ignoreCase = true)
        } else {
            trimmedUrl
        }

        // Set loading state
        _isLoading.value = true
        _errorMessage.value = null
        _loadingProgress.value = null

        // Generate playlist name
        val playlistName = if (name.isBlank()) {
            extractDomainFromUrl(normalizedUrl) ?: "Playlist"
        } else {
            name.trim()
        }

        // Move on to step 6 while the import runs in the background
        _currentStep.value = 6

        // Launch background import
        viewModelScope.launch {
            addPlaylistSteps(normalizedUrl, playlistName, this@OnboardingViewModel)
        }
    }
}
