/*
 * Holds the state and actions behind a multi-step onboarding screen: it exposes the pairing
 * server's address, state and requests, tracks the profile and playlist counts from the
 * repositories, and keeps the current step, import and error flags as state flows. Playlist URLs
 * are classified as Xtream or M3U and handed to SubscriptionWorker for background import. A
 * category summary is then built from the imported playlists on an IO job. A separate pair of
 * coroutines drives a five-minute countdown for QR pairing.
 */
package app.epg

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import category.CategoryRepository
import com.m3u.data.worker.SubscriptionWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.DataSource
import extensions.xtreamType
import io.ktor.http.Url
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pairing.PairingClient
import pairing.PairingServer
import playlist.PlaylistRepository
import playlist.ProgressState
import com.m3u.core.architecture.preferences.PreferencesKeys
import preferences.observeSetting
import profile.ProfileManager
import profile.ProfileRepository
import app.flow.SettingsStore
import work.WorkScheduler
import xtream.XtreamClient
import xtream.XtreamUrlParser

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository,
    profileManager: ProfileManager,
    private val workScheduler: WorkScheduler,
    private val settingsStore: SettingsStore,
    private val pairingServer: PairingServer,
    private val pairingClient: PairingClient,
    private val categoryRepository: CategoryRepository,
    private val xtreamClient: XtreamClient,
) : ViewModel() {

    /**
     * Starts eagerly with null, so until the first stored value arrives a collector sees null
     * rather than false and can tell "not loaded yet" apart from "not completed".
     */
    val onboardingSetting = observeSetting(settingsStore, PreferencesKeys.ONBOARDING_COMPLETED)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val pairingAddress = pairingServer.address

    val pairingState = pairingServer.state

    /**
     * Converted to a StateFlow seeded with null, so the UI always has a current value even before
     * the pairing server emits its first request.
     */
    val pairingRequests = pairingServer.requests
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _isImporting = MutableStateFlow(false)
    val isImporting: StateFlow<Boolean> = _isImporting
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage
    private val _categorySummary = MutableStateFlow<ProgressState?>(null)
    val categorySummary: StateFlow<ProgressState?> = _categorySummary
    private val _categoriesReady = MutableStateFlow(false)
    val categoriesReady: StateFlow<Boolean> = _categoriesReady
    /**
     * The step index starts at 4, the same step skipProfileSetup and skipToPlaylistEntry (with no
     * profiles) move to.
     */
    private val _currentStep = MutableStateFlow(4)
    val currentStep: StateFlow<Int> = _currentStep
    private val _isQrPolling = MutableStateFlow(false)
    private val _profileCount = MutableStateFlow(0)
    val profileCount: StateFlow<Int> = _profileCount
    private val _qrCodeUrl = MutableStateFlow<String?>(null)
    val qrCodeUrl: StateFlow<String?> = _qrCodeUrl
    private val _pairingToken = MutableStateFlow<String?>(null)
    private val _importStatus = MutableStateFlow<String?>(null)
    val importStatus: StateFlow<String?> = _importStatus
    /**
     * Counts down from 300 seconds while polling runs; both startQrPolling and stopQrPolling put
     * it back to 300.
     */
    private val _qrSecondsRemaining = MutableStateFlow(300)
    val qrSecondsRemaining: StateFlow<Int> = _qrSecondsRemaining
    private val _qrPollingCompleted = MutableStateFlow(false)

    /**
     * WhileSubscribed(5000, Long.MAX_VALUE) stops collecting the repository 5 seconds after the
     * last subscriber leaves but keeps the last list as the replayed value, and the first value
     * before any load is an empty list.
     */
    val playlists = playlistRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList())

    /**
     * Set from outside this class; skipToPlaylistEntry only logs it.
     */
    var createdProfileId: Long? = null

    // Playlist URLs that were already present and are skipped when loading categories
    var excludedPlaylistUrls: Set<String> = emptySet()

    private val _profileSetupSkipped = MutableStateFlow(false)
    val profileSetupSkipped: StateFlow<Boolean> = _profileSetupSkipped
    private val _skippedToPlaylistEntry = MutableStateFlow(false)
    val skippedToPlaylistEntry: StateFlow<Boolean> = _skippedToPlaylistEntry
    private val _hasPlaylists = MutableStateFlow(false)
    val hasPlaylists: StateFlow<Boolean> = _hasPlaylists
    private val _isImportComplete = MutableStateFlow(false)
    val isImportComplete: StateFlow<Boolean> = _isImportComplete

    /**
     * Holds the running category load so reloadCategories can cancel it before starting another.
     */
    private var categoryJob: Job? = null

    /**
     * Both collectors live for the lifetime of viewModelScope and overwrite the count and the
     * has-playlists flag on every repository emission.
     */
    init {
        viewModelScope.launch {
            profileRepository.observeAll().collect { profiles ->
                _profileCount.value = profiles.size
            }
        }
        viewModelScope.launch {
            playlistRepository.observeAll().collect { playlists ->
                _hasPlaylists.value = playlists.isNotEmpty()
            }
        }
    }

    /**
     * Returns false and sets errorMessage only when an Xtream import lacks a username, password or
     * base URL; every other path enqueues a worker and returns true.
     */
    private fun importPlaylist(
        url: String,
        title: String,
        format: String?,
        username: String?,
        password: String?
    ): Boolean {
        // The URL pattern overrides the caller's format. player_api.php is checked first, so a URL
        // containing both it and ".m3u" becomes XTREAM. If no pattern matches, the given format is
        // kept, which may be null and then falls to the M3U branch.
        var typeToUse = format
        val normalizedUrl = url.lowercase()

        if (normalizedUrl.contains("player_api.php")) {
            typeToUse = "XTREAM"
        } else if (normalizedUrl.contains("get.php") ||
            normalizedUrl.contains("type=m3u") ||
            normalizedUrl.endsWith(".m3u") ||
            normalizedUrl.endsWith(".m3u8") ||
            normalizedUrl.contains(".m3u?") ||
            normalizedUrl.contains(".m3u8?")
        ) {
            typeToUse = "M3U8"
        }

        Log.i("OnboardingViewModel", "Processing playlist: format=$typeToUse, title=$title")

        if (typeToUse == "XTREAM") {
            // The URL is parsed only when a username or password is missing. Explicit arguments
            // win, and parsed values fill the gaps.
            val parsed = if (username == null || password == null) url.parseXtreamCredentials() else null
            val finalUsername = username ?: parsed?.username
            val finalPassword = password ?: parsed?.password
            val basicUrl = if (username == null) parsed?.baseUrl else url

            if (finalUsername == null || finalPassword == null || basicUrl == null) {
                Log.e("OnboardingViewModel", "Xtream URL missing credentials")
                _errorMessage.value =
                    "Xtream playlist requires username and password in URL (e.g., player_api.php?username=XXX&password=YYY)"
                return false
            }

            val urlParts = Url(basicUrl)
            val playerApiUrl = t4.i_2(1).apply {
                t(urlParts.protocol.name)
                n(urlParts.host)
                r(urlParts.port)
                a("player_api.php")
                b("username", finalUsername)
                b("password", finalPassword)
            }.c().i

            // The trailing false is passed identically for both Xtream and M3U enqueues.
            SubscriptionWorker.xtream(
                workScheduler,
                title,
                playerApiUrl,
                basicUrl,
                finalUsername,
                finalPassword,
                false
            )
        } else {
            SubscriptionWorker.m3u(workScheduler, title, url, false)
        }

        Log.i("OnboardingViewModel", "Playlist import enqueued: $title")
        return true
    }

    /**
     * Builds the category summary by summing per-category channel counts over the playlists whose
     * URL is not in excludedPlaylistUrls. Every exception is logged and swallowed, so callers
     * always proceed.
     */
    private suspend fun loadCategories() {
        try {
            val playlists = playlistRepository.getAll()
            val newPlaylists = if (excludedPlaylistUrls.isNotEmpty()) {
                playlists.filter { it.url !in excludedPlaylistUrls }
            } else {
                playlists
            }

            // An empty set of new playlists returns early and leaves any previous summary in
            // place.
            if (newPlaylists.isEmpty()) {
                Log.w("OnboardingViewModel", "No new playlists found for category loading")
                return
            }

            Log.i(
                "OnboardingViewModel",
                "Loading categories from ${newPlaylists.size} new playlist(s) (filtered from ${playlists.size} total)"
            )

            val categories = LinkedHashMap<String, Int>()
            val providerCategories = LinkedHashMap<String, MutableMap<String, Int>>()
            val providerTitles = LinkedHashMap<String, String>()
            var totalChannels = 0

            for (playlist in newPlaylists) {
                val counts = categoryRepository.getCategoryCounts(playlist.url)
                totalChannels += counts.values.sum()

                // Only Xtream playlists get a type prefix. An unknown xtreamType gives null, and
                // its categories then merge with M3U ones of the same name.
                val prefix = if (playlist.source == DataSource.Xtream) {
                    when (playlist.xtreamType()) {
                        "live" -> "LIVE"
                        "vod" -> "VOD"
                        "series" -> "SERIES"
                        else -> null
                    }
                } else {
                    null
                }

                // Xtream playlists of the same server and user are grouped as one provider
                val providerKey = if (playlist.source == DataSource.Xtream) {
                    val input = XtreamUrlParser.parse(playlist.url)
                    if (input != null) {
                        input.basicUrl + "|" + input.username
                    } else {
                        playlist.url
                    }
                } else {
                    playlist.url
                }

                val providerMap = providerCategories.getOrPut(providerKey) { LinkedHashMap() }
                // The first playlist seen for a provider names it; a blank title falls back to the
                // playlist URL.
                if (!providerTitles.containsKey(providerKey)) {
                    var providerTitle = playlist.title
                    if (providerTitle.isBlank()) {
                        providerTitle = playlist.url
                    }
                    providerTitles[providerKey] = providerTitle
                }

                for ((name, count) in counts) {
                    // Blank category names are dropped from both the overall and per-provider
                    // totals, but their counts are already in totalChannels.
                    if (name.isBlank()) continue
                    // For example, a live playlist with category "News" is stored under
                    // "LIVE:News", so a VOD "News" stays a separate entry.
                    val key = if (prefix != null) "$prefix:$name" else name
                    categories[key] = (categories[key] ?: 0) + count
                    providerMap[key] = (providerMap[key] ?: 0) + count
                }
            }

            val groupedCategories = LinkedHashMap<String, Map<String, Int>>()
            for ((key, value) in providerCategories) {
                if (value.isNotEmpty()) {
                    val baseName = providerTitles[key] ?: key
                    var displayName = baseName
                    var suffix = 2
                    // Providers whose display names collide get numbered suffixes, "Name", "Name
                    // (2)", "Name (3)", in insertion order, so no provider map is overwritten.
                    while (groupedCategories.containsKey(displayName)) displayName = "$baseName (${suffix++})"
                    groupedCategories[displayName] = value
                }
            }

            // These three counts come from the repository as a whole, not from the filtered
            // playlists used for the totals above.
            val liveChannels = categoryRepository.countLiveChannels()
            val movieChannels = categoryRepository.countMovieChannels()
            val seriesChannels = categoryRepository.countSeriesChannels()
            Log.i(
                "OnboardingViewModel",
                "Loaded categories: $totalChannels channels in ${categories.size} categories (live=$liveChannels, movies=$movieChannels, series=$seriesChannels)"
            )
            Log.i(
                "OnboardingViewModel",
                "Provider grouping: ${groupedCategories.size} providers from ${newPlaylists.size} playlists"
            )
            for ((provider, cats) in groupedCategories) {
                Log.i("OnboardingViewModel", "  Provider: $provider -> ${cats.size} categories")
            }

            if (totalChannels != 0) {
                // The progress and playlist index from the earlier summary are carried over, so
                // reloading categories does not reset import progress shown to the user.
                val previous = _categorySummary.value
                _categorySummary.value = ProgressState(
                    total = totalChannels,
                    categories = categories,
                    liveChannelCount = liveChannels,
                    movieChannelCount = movieChannels,
                    seriesChannelCount = seriesChannels,
                    progress = previous?.progress ?: 0f,
                    currentPlaylistIndex = previous?.currentPlaylistIndex ?: 0,
                    groupedCategories = groupedCategories
                )
                return
            }

            Log.w("OnboardingViewModel", "✗ No channels found in any playlist")
            withContext(Dispatchers.Main) {
                _categorySummary.value = null
            }
        } catch (e: Exception) {
            Log.e("OnboardingViewModel", "Failed to load categories", e)
        }
    }

    /**
     * Cancelling first keeps a single load running. categoriesReady turns true after
     * loadCategories returns, which happens even when it caught an error, but not when the job is
     * cancelled.
     */
    private fun reloadCategories() {
        categoryJob?.cancel()
        _categoriesReady.value = false
        categoryJob = viewModelScope.launch(Dispatchers.IO) {
            loadCategories()
            _categoriesReady.value = true
        }
    }

    private fun String.extractDomain(): String? {
        return try {
            val host = this.substringAfter("://", this).substringBefore(":").substringBefore("/")
            // Leading all-numeric parts are skipped
            val parts = host.split(".").dropWhile { part -> part.all { it.isDigit() } }
            if (parts.size >= 2) {
                parts.takeLast(2).joinToString(".")
            } else {
                host
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun String.normalizeScheme(): String {
        val cloudHosts = listOf(
            "google.com",
            "googleapis.com",
            "usercontent.google.com",
            "github.com",
            "githubusercontent.com",
            "dropbox.com",
            "onedrive.live.com",
            "mediafire.com",
            "mega.nz"
        )
        if (cloudHosts.any { host -> this.contains(host, ignoreCase = true) }) {
            return this
        }

        var result = this
        if (result.startsWith("https://", ignoreCase = true)) {
            Log.d("OnboardingViewModel", "Normalizing HTTPS to HTTP: $result")
            result = result.replace("https://", "http://", ignoreCase = true)
        }
        return result
    }

    /**
     * Needs "player_api.php" in the string plus both query parameters. The base URL is everything
     * before "player_api.php" with one trailing slash removed, and any missing part gives null.
     */
    private fun String.parseXtreamCredentials(): XtreamCredentials? {
        if (this.contains("player_api.php")) {
            try {
                val uri = Uri.parse(this)
                val username = uri.getQueryParameter("username")
                val password = uri.getQueryParameter("password")
                if (username != null && password != null) {
                    val baseUrl = this.substringBefore("player_api.php").removeSuffix("/")
                    return XtreamCredentials(baseUrl, username, password)
                }
            } catch (e: Exception) {
                Log.e("OnboardingViewModel", "Failed to parse Xtream URL", e)
                return null
            }
        }
        return null
    }

    /**
     * Without forceRestart, a completed session or an already running one is left alone. Forcing a
     * restart also clears the completed flag so a new scan can begin.
     */
    fun startQrPolling(forceRestart: Boolean) {
        if (!forceRestart && _qrPollingCompleted.value) {
            Log.d(
                "OnboardingViewModel",
                "QR polling already completed - skipping auto-start (use forceRestart=true to rescan)"
            )
            return
        }
        if (_isQrPolling.value) {
            Log.d("OnboardingViewModel", "QR polling already running")
            return
        }
        Log.i(
            "OnboardingViewModel",
            "Starting QR code polling (max 5 minutes)" + if (forceRestart) " [FORCE RESTART]" else ""
        )
        _isQrPolling.value = true
        _qrSecondsRemaining.value = 300
        if (forceRestart) {
            _qrPollingCompleted.value = false
        }
        // Ticks the visible countdown once per second on the main thread until polling stops or it
        // reaches zero.
        viewModelScope.launch(Dispatchers.Main) {
            while (_isQrPolling.value && _qrSecondsRemaining.value > 0) {
                delay(1000)
                _qrSecondsRemaining.value = _qrSecondsRemaining.value - 1
            }
        }
        // Watches the same two conditions and calls stopQrPolling once either ends, so the session
        // stops on its own after 300 one-second ticks.
        viewModelScope.launch(Dispatchers.IO) {
            while (_isQrPolling.value && _qrSecondsRemaining.value > 0) {
                delay(1000)
            }
            stopQrPolling()
        }
    }

    fun stopQrPolling() {
        // Guarded so repeated calls, including the one from the watcher after a manual stop, do
        // nothing the second time.
        if (_isQrPolling.value) {
            Log.i("OnboardingViewModel", "Stopping QR code polling")
            _isQrPolling.value = false
            _qrSecondsRemaining.value = 300
        }
    }

    /**
     * Goes to step 5 when at least one profile exists and to step 4 otherwise, using the count
     * last collected in init.
     */
    fun skipToPlaylistEntry() {
        _skippedToPlaylistEntry.value = true
        val profileCount = _profileCount.value
        val targetStep = if (profileCount > 0) {
            5
        } else {
            4
        }
        Log.d(
            "OnboardingViewModel",
            "skipToPlaylistEntry: profileCount=$profileCount, targetStep=$targetStep, createdProfileId=$createdProfileId"
        )
        _currentStep.value = targetStep
    }

    /**
     * Marks the profile setup as skipped and always returns to step 4, whatever the profile count.
     */
    fun skipProfileSetup() {
        _profileSetupSkipped.value = true
        _currentStep.value = 4
    }
}
