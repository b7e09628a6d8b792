/*
 * Runs the TV onboarding flow. It keeps a numbered step counter that the screen follows, creates
 * the first profile, takes manual M3U and Xtream playlist entry, manages EPG sources, and offers a
 * QR pairing path. On that path the device registers with the backend, shows a pairing link, then
 * polls for playlists sent from the web. State is published as read-only StateFlows over mutable
 * flows, several of them internal so other code in the module can write them. Start-up runs two
 * independent coroutines: one registers the device and fetches a pairing token, the other picks
 * the starting step from stored profiles and the completion flag. QR polling pairs a one-second
 * countdown on the main dispatcher with a three-second fetch loop on IO, and clearing isPolling
 * stops both.
 */
package com.m3u.tv.screens.onboarding

import android.net.Uri
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.architecture.preferences.set
import com.m3u.core.util.AvatarManager
import com.m3u.data.api.EntitlementStatus
import com.m3u.data.api.VersionInfo
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.GeoRestrictedException
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.bearcore.PlaylistConfirmationHelper
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt supplies every constructor dependency. playlistRepository, profileRepository, settings and
 * xtreamParser are not private, so other code in the module can use them alongside the internal
 * state flows.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val playlistRepository: PlaylistRepository,
    internal val profileRepository: ProfileRepository,
    private val profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    private val workManager: WorkManager,
    internal val settings: DataStore<Preferences>,
    private val bearCoreRepository: BearCoreRepository,
    private val confirmationHelper: PlaylistConfirmationHelper,
    private val channelRepository: ChannelRepository,
    internal val xtreamParser: XtreamParser
) : ViewModel() {

    /**
     * At start-up, init sets this to the first stored profile's id whenever any profile exists. It
     * stays null when there are none at that time.
     */
    internal var createdProfileId: Long? = null

    /**
     * Sharing is eager, so the preference is read as soon as the view model exists. The value is
     * null only until the first read arrives, which lets the screen tell "unknown" apart from
     * false.
     */
    val onboardingComplete: StateFlow<Boolean?> = settings
        .flowOf(PreferencesKeys.ONBOARDING_COMPLETED)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Mirrors the repository's flow directly, so this view model adds no caching or mapping of its
     * own.
     */
    val updateState: StateFlow<VersionInfo?> = bearCoreRepository.updateState

    val entitlementState: StateFlow<EntitlementStatus?> = bearCoreRepository.entitlementState

    /**
     * The mutable flow is internal so code elsewhere in the module can write it, while the public
     * property below is the read-only view the screen collects.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    internal val _loadingProgress = MutableStateFlow<PlaylistProgress?>(null)
    val loadingProgress: StateFlow<PlaylistProgress?> = _loadingProgress

    // Current onboarding step, starting at 1
    internal val _currentStep = MutableStateFlow(1)
    /**
     * Steps run from 1 to 9. nextStep caps at 9, and previousStep never goes below 4.
     */
    val currentStep: StateFlow<Int> = _currentStep

    // Track QR code polling status
    internal val _isPolling = MutableStateFlow(false)
    val isPolling: StateFlow<Boolean> = _isPolling
    
    // Number of existing profiles
    internal val _profileCount = MutableStateFlow(0)
    /**
     * Filled once by init from the stored profiles. skipToPlaylistEntry uses it to pick step 4 or
     * 5.
     */
    val profileCount: StateFlow<Int> = _profileCount

    // Bear Core Integration
    private val _bearCoreDeviceId = MutableStateFlow<String?>(null)
    /**
     * Set either from a successful registration or, when registration fails, from the cached id.
     * It stays null if both are missing.
     */
    val bearCoreDeviceId: StateFlow<String?> = _bearCoreDeviceId
    
    private val _pairingToken = MutableStateFlow<String?>(null)
    /**
     * Written only after registration succeeds and token generation also succeeds. Otherwise it
     * stays null.
     */
    val pairingToken: StateFlow<String?> = _pairingToken

    // The pairing page the QR code opens, with the token in it
    private val _pairingUrl = MutableStateFlow<String?>(null)
    val pairingUrl: StateFlow<String?> = _pairingUrl
    
    internal val _validationResult = MutableStateFlow<XtreamValidationResult?>(null)
    /**
     * Cleared to null at the start of each credential check, so an old result is never shown
     * beside a new request.
     */
    val validationResult: StateFlow<XtreamValidationResult?> = _validationResult
    
    // QR Code countdown timer (5 minutes = 300 seconds)
    private val _qrCountdownSeconds = MutableStateFlow(300)
    val qrCountdownSeconds: StateFlow<Int> = _qrCountdownSeconds
    
    // Whether QR code polling has completed
    internal val _qrPollingCompleted = MutableStateFlow(false)
    /**
     * Once true, startQrCodePolling without forceRestart returns immediately. Only a forced start
     * or resetQrPollingState clears it.
     */
    val qrPollingCompleted: StateFlow<Boolean> = _qrPollingCompleted

    /**
     * Kept so a new polling session can cancel the loops left over from an earlier one before
     * starting its own.
     */
    private var qrCountdownJob: Job? = null
    private var qrPollingJob: Job? = null
    
    // EPG sources
    val epgSources: StateFlow<List<Playlist>> = playlistRepository.observeAllEpgs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The two launches below run concurrently in viewModelScope. Either may finish first, so the
     * starting step can be chosen before or after the device id appears.
     */
    init {
        // Register the device with the backend on startup
        viewModelScope.launch {
            Log.i("OnboardingViewModel", "🔄 Force re-registering device with backend...")
            // Token generation is nested inside the success branch, so a failed registration never
            // requests a token. In that case pairingToken and pairingUrl stay null.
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
                        _pairingUrl.value = tokenResponse.webUrl
                        Log.d("OnboardingViewModel", "✓ Pairing token generated (expires in ${tokenResponse.expiresIn}s)")
                    }
                    .onFailure { error ->
                        Log.e("OnboardingViewModel", "✗ Failed to generate pairing token", error)
                    }
            }.onFailure { error ->
                Log.e("OnboardingViewModel", "✗ Bear Core registration failed", error)
                
                // Try to use cached device ID as fallback
                val cachedDeviceId = bearCoreRepository.deviceId.first()
                // The cached id is used only on failure. A null or empty cache leaves
                // bearCoreDeviceId null.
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
            
            // Branches are tried in order. For example, with two stored profiles and the flag
            // false, the first two branches do not match, so step 5 is chosen and createdProfileId
            // takes the first profile's id. With zero profiles the flag is never consulted.
            when {
                // No profiles -> start from step 1
                profiles.isEmpty() -> {
                    Log.d("OnboardingViewModel", "No profiles - showing full onboarding from step 1")
                    // Will start at Step 1 (default value)
                }
                // Onboarding was completed before -> keep the current step
                onboardingCompleted -> {
                    Log.d("OnboardingViewModel", "Onboarding already completed, profiles exist (${profiles.size})")
                    // "First" means the first element in the order observeAll returns, not a
                    // profile picked by any other rule.
                    createdProfileId = profiles.first().id.toLong()
                    // Stay at current step or default
                }
                // Profiles exist but onboarding not completed -> skip to Step 5
                else -> {
                    Log.d("OnboardingViewModel", "Profiles exist but onboarding incomplete - skip to step 5")
                    createdProfileId = profiles.first().id.toLong()
                    _currentStep.value = 5
                }
            }
        }
    }

    fun nextStep() {
        // Moves forward one step, capped at 9. For example, 8 becomes 9 and 9 stays 9.
        _currentStep.value = (_currentStep.value + 1).coerceAtMost(9)
    }

    fun previousStep() {
        // Any step from 6 upward returns straight to 5. Below 6, the result is raised to at least
        // 4, so 5 goes to 4, 4 stays 4, and 2 or 3 also end at 4.
        if (_currentStep.value >= 6) {
            _currentStep.value = 5
            return
        }
        _currentStep.value = (_currentStep.value - 1).coerceAtLeast(4)
    }
    
    /**
     * Relies on profileCount, which init fills once from the stored profiles. A profile created
     * later does not update it through this code.
     */
    fun skipToPlaylistEntry() {
        // Skip profile creation - go directly to playlist entry (Step 4)
        if (_profileCount.value > 0) {
            _currentStep.value = 5 // Profile exists, go to step 5
        } else {
            _currentStep.value = 4 // Go to playlist entry
        }
    }

    /**
     * Launches the record creation in viewModelScope and returns at once. avatarId defaults to the
     * colour avatar that AvatarManager gives for index 0.
     */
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
            // Arguments are positional in the order isKid, name, avatarId, audio, subtitle,
            // dubbed, filter, which differs from this function's own parameter order. The callee's
            // parameters must match this order.
            createFirstOnboardingProfileRecord(
                isKid,
                name,
                avatarId,
                preferredAudioLanguage,
                preferredSubtitleLanguage,
                preferDubbedOverSubbed,
                filterAdultContent
            )
        }
    }

    fun addPlaylist(name: String, url: String) {
        // The blank check runs on the raw input before trimming, so an all-space URL is rejected
        // here.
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
        // Clears the previous error and progress so the loading screen does not show data from an
        // earlier attempt.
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
            // The import runs in viewModelScope after step 6 has already been shown, so the
            // loading screen is visible before any network work starts.
            addPlaylistImport(normalizedUrl, playlistName)
        }
    }
    /**
     * Start QR code polling (checks every 3 seconds in background).
     *
     * Does nothing if QR polling already completed, unless [forceRestart] is true,
     * or if polling is already running.
     */
    fun startQrCodePolling(forceRestart: Boolean = false) {
        // If already completed and not forced to restart, skip
        if (!forceRestart && _qrPollingCompleted.value) {
            // Without forceRestart, a completed session is never repeated automatically.
            // manualQrRescan is the path that bypasses this.
            Log.d("OnboardingViewModel", "QR polling already completed - skipping auto-start (use forceRestart=true to rescan)")
            return
        }
        
        // If currently polling, don't start again
        if (_isPolling.value) {
            // Guards against two fetch loops running side by side, since both would import from
            // the same response.
            Log.d("OnboardingViewModel", "QR polling already running")
            return
        }
        
        Log.i("OnboardingViewModel", "Starting QR code polling (max 5 minutes)" + if (forceRestart) " [FORCE RESTART]" else "")

        // The flag is set before the jobs launch, so both loops pass their first check and any
        // concurrent call stops at the guard above.
        _isPolling.value = true
        // Every new session restarts the visible countdown at 300 seconds, whether or not the last
        // one reached zero.
        _qrCountdownSeconds.value = 300 // Reset to 5 minutes
        
        // Reset completion flag if forcing restart
        if (forceRestart) {
            _qrPollingCompleted.value = false
        }

        // Cancelling here stops older loops that may still be sleeping in their delay after the
        // flag was cleared. Without it, a forced restart could briefly run two fetch loops.
        qrCountdownJob?.cancel()
        qrPollingJob?.cancel()

        // Start countdown timer on the Main dispatcher
        qrCountdownJob = viewModelScope.launch(Dispatchers.Main) {
            // Ticks once a second until zero or until polling stops. It runs independently of the
            // fetch loop, so the displayed count and the attempt count are not tied together.
            while (_isPolling.value && _qrCountdownSeconds.value > 0) {
                kotlinx.coroutines.delay(1000) // Update every second
                _qrCountdownSeconds.value = _qrCountdownSeconds.value - 1
            }
        }

        // Start polling
        qrPollingJob = viewModelScope.launch(Dispatchers.IO) {
            var retryCount = 0
            // 100 attempts with a 3000 ms delay after each gives about 300 seconds, plus whatever
            // time the requests themselves take.
            val maxRetries = 100 // 100 retries * 3 seconds = 300 seconds (5 minutes)

            // The flag is checked only at the top of each pass, so a stop takes effect after the
            // current request and its delay finish.
            while (_isPolling.value && retryCount < maxRetries) {
                Log.d("OnboardingViewModel", "QR polling: Checking for playlist URLs... (attempt ${retryCount + 1}/$maxRetries)")

                try {
                    // A failed request is only logged, and the loop tries again after the delay. A
                    // successful but empty response also leaves polling running.
                    bearCoreRepository.getPlaylistUrls()
                        .onSuccess { playlistUrlsResponse ->
                            val size = playlistUrlsResponse.playlists?.size ?: 0
                            Log.d("OnboardingViewModel", "QR polling: Found $size playlist URLs")

                            // Only a non-empty list ends the session. Every path inside this block
                            // clears isPolling.
                            if (!playlistUrlsResponse.playlists.isNullOrEmpty()) {
                                Log.i("OnboardingViewModel", "QR polling: New playlist(s) detected - starting import")
                                Timber.i("QR: Found $size playlist(s) - starting import")
                                withContext(Dispatchers.Main) {
                                    _errorMessage.value = null
                                }

                                var importedCount = 0
                                // The set is taken once, before any import, and is compared with
                                // the URL exactly as the backend sent it, before HTTPS
                                // normalisation.
                                val existingUrls = playlistRepository.getAll().map { it.url }.toSet()

                                // The non-null assertion relies on the isNullOrEmpty check just
                                // above.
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

                                        // The backend's format is used only when the URL shows
                                        // neither an Xtream endpoint nor an M3U pattern.
                                        val detectedFormat = detectPlaylistFormat(normalizedUrl, playlistInfo.format)
                                        Log.i("OnboardingViewModel", "QR: Backend format: ${playlistInfo.format}, Detected format: $detectedFormat")

                                        // Xtream credentials come from the metadata keys
                                        // "username" and "password". If either is missing, the
                                        // exception thrown below goes to the catch for this
                                        // playlist and stops polling.
                                        if (detectedFormat == "XTREAM") {
                                            val username = playlistInfo.metadata?.get("username")
                                            val password = playlistInfo.metadata?.get("password")
                                            if (username != null && password != null) {
                                                Log.i("OnboardingViewModel", "QR: Importing as Xtream provider with credentials")
                                                // The progress callback writes loadingProgress from
                                                // the IO coroutine. MutableStateFlow accepts writes
                                                // from any thread.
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
                                            // Every non-Xtream format, including an unknown one
                                            // passed through as the fallback, is imported through
                                            // the M3U path.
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
                                        // Reads the full list after the import so that newly
                                        // created playlists can be found.
                                        val allPlaylists = playlistRepository.observeAll().first()

                                        // Xtream playlists are matched by host, others by exact URL
                                        val playlistsToValidate = if (detectedFormat == "XTREAM") {
                                            val host = normalizedUrl
                                                .substringAfter("://")
                                                .substringBefore("/")
                                                .substringBefore(":")
                                            allPlaylists.filter { it.url.contains(host) && it.url !in existingUrls }
                                        } else {
                                            // Non-Xtream imports are found by the exact normalised
                                            // URL, so only the playlist just stored matches.
                                            allPlaylists.filter { it.url == normalizedUrl }
                                        }

                                        Log.d("OnboardingViewModel", "Found ${playlistsToValidate.size} playlists to validate")
                                        // When nothing matches, the import counts as invalid.
                                        // Because the candidate list is empty, nothing is removed
                                        // and importedCount does not grow.
                                        val validationResult = if (playlistsToValidate.isEmpty()) {
                                            Log.w("OnboardingViewModel", "\u2717 No playlists found for validation")
                                            Result.success(false)
                                        } else {
                                            // any stops at the first playlist that validates. A
                                            // failed or null validation counts as false rather
                                            // than raising an error.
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
                                                    // On failure every candidate is unsubscribed, so an
                                                    // Xtream import that produced several playlists on
                                                    // the host is removed in full.
                                                    playlistsToValidate.forEach { playlist ->
                                                        playlistRepository.unsubscribe(playlist.url)
                                                        Log.i("OnboardingViewModel", "  Removed invalid playlist: ${playlist.title}")
                                                    }
                                                } else {
                                                    Log.i("OnboardingViewModel", "\u2713 Playlist validation passed")
                                                    // Counts playlists that passed validation. Playlists
                                                    // skipped as existing or removed as invalid are not
                                                    // counted.
                                                    importedCount++

                                                    val deviceId = bearCoreRepository.getDeviceId().first()
                                                    if (!deviceId.isNullOrEmpty()) {
                                                        Log.i("OnboardingViewModel", "QR: Confirming playlist delivery...")
                                                        // The playlist id comes from the backend entry,
                                                        // while the URL sent is the normalised one. A
                                                        // failure here is only logged and does not undo the
                                                        // import.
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
                                                    // An EPG is added only for playlists that passed
                                                    // validation. Its failures are caught here so they
                                                    // cannot reach the outer catch and stop polling.
                                                    if (!epgUrl.isNullOrBlank()) {
                                                        try {
                                                            Log.i("OnboardingViewModel", "QR: EPG URL provided from web flow: $epgUrl")
                                                            playlistRepository.insertEpgAsPlaylist("EPG - ${playlistInfo.playlistName}", epgUrl)
                                                            // The EPG URL is attached to every stored playlist,
                                                            // not only the one just imported.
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
                                        // This catch covers the import, validation and
                                        // confirmation of one playlist. Any failure ends the whole
                                        // batch.
                                        Log.e("OnboardingViewModel", "\u2717 Failed to import ${playlistInfo.playlistName}", e)
                                        // Exception types are checked before the message text. For
                                        // example, an UnknownHostException always gives the first
                                        // message, even if its text contains "Cannot connect".
                                        val userMessage = when {
                                            e is UnknownHostException ->
                                                "Cannot connect to server. Please check the URL and your internet connection."
                                            e is ConnectException ->
                                                "Connection refused. The server may be down or the URL is incorrect."
                                            e is SocketTimeoutException ->
                                                "Connection timeout. The server is taking too long to respond."
                                            e is GeoRestrictedException ->
                                                "This content is not available in your region."
                                            // The exception's own message is shown only when it
                                            // mentions "Cannot connect" and its type matched none
                                            // of the branches above.
                                            e.message?.contains("Cannot connect", ignoreCase = true) == true ->
                                                e.message ?: "Cannot connect to server."
                                            else ->
                                                "Failed to import \"${playlistInfo.playlistName}\": ${e.localizedMessage ?: "Unknown error"}"
                                        }
                                        // Publishing the message and clearing the flag happen
                                        // together on the main dispatcher, so the screen sees
                                        // polling stop alongside the error.
                                        withContext(Dispatchers.Main) {
                                            _errorMessage.value = userMessage
                                            _isPolling.value = false
                                        }
                                        // Leaves the whole onSuccess block, so the remaining
                                        // playlists and the completion step are skipped. The while
                                        // loop then delays once more and exits because isPolling
                                        // is now false.
                                        return@onSuccess
                                    }
                                }

                                // The completion call runs even when the count is 0, for example
                                // when every entry already existed or all of them failed
                                // validation.
                                Result.success(importedCount)
                                    .onSuccess { count ->
                                        Log.i("OnboardingViewModel", "QR polling: Imported $count new playlist(s)")
                                        // Passes the complete stored list, not only the playlists
                                        // imported in this session.
                                        val allPlaylists = playlistRepository.getAll()
                                        withContext(Dispatchers.Main) {
                                            completeQrCodePlaylistImport(allPlaylists, count)
                                        }
                                    }
                                    .onFailure { e ->
                                        Log.e("OnboardingViewModel", "QR polling: Sync failed", e)
                                        withContext(Dispatchers.Main) {
                                            _errorMessage.value = e.message
                                        }
                                    }

                                // Polling always stops after a non-empty response, however many
                                // playlists were actually imported.
                                withContext(Dispatchers.Main) {
                                    _isPolling.value = false
                                }
                            }
                        }
                        .onFailure { e ->
                            Log.d("OnboardingViewModel", "QR polling: Error checking URLs (will retry): ${e.message}")
                        }
                } catch (e: Exception) {
                    // Exceptions that escape the per-playlist catch, such as one thrown by
                    // getPlaylistUrls itself, are logged and retried like failed requests.
                    Log.w("OnboardingViewModel", "QR polling: Exception during check (will retry)", e)
                    Timber.w(e, "QR: Polling error (will retry)")
                }

                retryCount++
                kotlinx.coroutines.delay(3000)
            }
            
            // The timeout message appears only if all 100 attempts ran and nothing cleared the
            // flag. These writes come straight from the IO coroutine.
            if (retryCount >= maxRetries && _isPolling.value) {
                Log.w("OnboardingViewModel", "QR polling: Timeout after $maxRetries retries (10 minutes)")
                _isPolling.value = false
                _errorMessage.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
            } else {
                // A loop that ended early must have seen isPolling cleared, either by imports
                // finishing or by a stop call.
                val reason = if (retryCount < maxRetries) "found playlists or manually stopped" else "timeout"
                Log.i("OnboardingViewModel", "QR polling: Stopped ($reason)")
            }
        }
    }
    /**
     * Only clears the flag and resets the countdown; the jobs are not cancelled. Each loop exits
     * at its next check, which is up to about three seconds later for the fetch loop.
     */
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
        // Leaves isPolling and both jobs untouched, so calling this alone does not stop a running
        // session.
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
        // Order matters: stopping first clears isPolling so the "already running" guard in
        // startQrCodePolling lets the forced start through, and that start cancels the old jobs.
        Log.i("OnboardingViewModel", "Manual QR rescan requested by user")

        // Stop timers first
        stopQrCodePolling()

        // Reset polling completion state to force a new session
        resetQrPollingState()

        // Restart QR polling from ZERO (force restart)
        startQrCodePolling(forceRestart = true)
    }

    /**
     * The entry's title is the host's last two labels from extractDomainFromUrl, falling back to
     * "EPG Source" only if extraction throws.
     */
    fun addEpgSource(url: String) {
        viewModelScope.launch {
            val domain = extractDomainFromUrl(url) ?: "EPG Source"
            // The EPG is stored as its own playlist first, then its URL is attached to every
            // playlist, including ones added later through this same call.
            playlistRepository.insertEpgAsPlaylist(domain, url)
            playlistRepository.addEpgUrlToAllPlaylists(url)
        }
    }

    fun deleteEpgSource(epgUrl: String) {
        viewModelScope.launch {
            // The URL is detached from all playlists before the EPG entry itself is deleted.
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
        // Launches the completion flow in viewModelScope and returns at once, passing the
        // categories through unchanged.
        viewModelScope.launch {
            completeOnboardingFlow(selectedCategories)
        }
    }
    
    /**
     * Skip onboarding by marking it as completed
     */
    fun skipOnboarding() {
        viewModelScope.launch {
            // Writing the flag feeds onboardingComplete, because that flow reads the same
            // preference key.
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = true
        }
    }
    
    /**
     * Reset onboarding state
     */
    fun resetOnboarding() {
        viewModelScope.launch {
            // Clears the same key that skipOnboarding sets. On the next start, init then chooses
            // step 1 or step 5 from the stored profiles.
            settings[PreferencesKeys.ONBOARDING_COMPLETED] = false
        }
    }
    
    /**
     * Clear any error messages from the UI
     */
    fun clearError() {
        // Clears only the message and leaves loading, progress and step as they are.
        _errorMessage.value = null
    }
    
    /**
     * Refresh the entitlement and check if it allows user to proceed
     * 
     * @return true unless the entitlement status is a blocking one
     */
    suspend fun refreshEntitlement(): Boolean {
        // The result of sendHello is ignored, and the state is read right after the call returns.
        // A null status is not in the blocking set, so it yields true, while "TRIAL_EXPIRED"
        // yields false.
        return withContext(Dispatchers.IO) {
            bearCoreRepository.sendHello()
            val state = bearCoreRepository.entitlementState.value?.status
            state !in setOf("BLOCKED", "TRIAL_EXPIRED", "NO_ENTITLEMENT", "IDENTITY_MISMATCH")
        }
    }
    /**
     * Builds category counts across all stored playlists and publishes them as loadingProgress.
     * Channels are fetched one playlist at a time, in the order getAll returns them.
     */
    internal suspend fun loadCategoriesFromPlaylists() {
        try {
            val allPlaylists = playlistRepository.getAll()
            if (allPlaylists.isEmpty()) {
                // With no playlists, the function returns without touching loadingProgress or
                // errorMessage.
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

                // Channels are looked up by the playlist's URL, and every channel counts toward
                // the total, including those whose category is blank and so is skipped below.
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
            // No loading flag is set and no job starts when any field is blank.
            _errorMessage.value = "Please fill all fields"
            return
        }

        _isLoading.value = true
        _errorMessage.value = null
        _validationResult.value = null

        viewModelScope.launch {
            // The check runs in viewModelScope. isLoading was set to true above before it started.
            validateXtreamCredentialsJob(server, username, password)
        }
    }

    /**
     * Extract stream domain from playlist URL
     */
    internal fun extractDomainFromUrl(url: String): String? {
        // substringAfter returns the whole string when "://" is absent, so "example.org/list" also
        // gives "example.org".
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
            // Any exception yields null, which callers replace with their own default name.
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
        // Field checks come before the type check, so blank fields report first even when no type
        // is selected.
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
            // The import is handed the server, types and credentials in this order, after step 6
            // has already been shown.
            addXtreamPlaylistImport(server, types, username, password)
        }
    }

    /**
     * Detect playlist format from URL pattern, falling back to the given format
     */
    internal fun detectPlaylistFormat(url: String, fallback: String): String {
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
    internal fun parseXtreamUrl(url: String): XtreamCredentials? {
        return try {
            // This test is case-sensitive, unlike detectPlaylistFormat, so an uppercase endpoint
            // name returns null here.
            if (!url.contains("player_api.php")) return null

            val uri = Uri.parse(url)
            // Android's Uri decodes the query values, so percent-encoded characters in credentials
            // come back decoded.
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
        /**
         * Used by the later helpers. The earlier methods pass the same text as a literal string.
         */
        private const val TAG = "OnboardingViewModel"
    }
}
