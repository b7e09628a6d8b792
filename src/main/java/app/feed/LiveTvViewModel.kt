/*
 * Loads the Live TV category tabs and their channels for the active profile, and fetches guide
 * programmes for channels as they become seen. Results live in companion-object statics, so a
 * later instance shows the earlier tabs and guide data without reloading. At construction the view
 * model restores cached programmes and starts loadCategories only when the static cache is empty.
 * A change of profile after the first emission clears the cache and loads again. Choosing a tab
 * other than ALL runs lazyLoadCategory, choosing a channel resolves the guide source, and
 * markChannelsSeen adds programmes for the fixed guide window.
 */
package app.feed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.ChannelRepository
import app.content.AgeGroup
import app.content.PlaylistSource
import app.epg3.PlaylistStore
import app.filter.isVisible
import app.playlist.PlaylistRepository
import com.m3u.core.architecture.preferences.PreferencesKeys
import app.preferences.observeSetting
import app.profile.home.ProfileRepository
import app.progress.LoadSection
import app.progress.SyncStat
import app.session.SessionStore
import app.settings.SettingsProvider
import app.source.typeOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.Programme
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Live TV screen.
 * Loads categories + channels and keeps them in static memory across ViewModel instances.
 */
@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val pRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val epgSettings: PlaylistStore,
    private val sessionStore: SessionStore,
    private val favoriteDao: FavoriteDao,
    settings: SettingsProvider
) : ViewModel() {

    /**
     * Starts as NONE and is changed only by resolveEpgState when a channel is selected.
     */
    private val _epgState = MutableStateFlow(EpgState.NONE)
    val epgState: StateFlow<EpgState> = _epgState.asStateFlow()

    private val currentProfileId = settings.observeSetting(PreferencesKeys.CURRENT_PROFILE_ID)
    /**
     * flatMapLatest cancels the observation of the previous profile as soon as the stored profile
     * id changes.
     */
    private val activeProfile: Flow<Profile?> = currentProfileId.flatMapLatest { id ->
        pRepository.observeProfile(id)
    }

    /**
     * Stays false until the first profile arrives, and also when the profile is null; the upstream
     * keeps running for 5 seconds after the last collector leaves.
     */
    val isKidProfile: StateFlow<Boolean> = activeProfile
        .map { it?.type == AgeGroup.KID }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Starts true so the screen shows loading before init decides whether a load is needed.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Starts true but is overwritten once in init from sessionStore; after that only setRefreshing
     * changes it.
     */
    private val _isRefreshing = MutableStateFlow(true)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * "ALL" works as a sentinel: the tab collector in the second init block skips lazy loading for
     * it.
     */
    private val _selectedTab = MutableStateFlow("ALL")
    val selectedTab: StateFlow<String> = _selectedTab.asStateFlow()

    /**
     * Seeded from the static categoryNames, so a new instance shows the tabs of an earlier load at
     * once.
     */
    private val _categories = MutableStateFlow(categoryNames)
    val categories: StateFlow<List<String>> = _categories.asStateFlow()

    private val _programmesByChannel =
        MutableStateFlow<Map<Int, List<Programme>>>(emptyMap())
    val programmesByChannel: StateFlow<Map<Int, List<Programme>>> =
        _programmesByChannel.asStateFlow()

    /**
     * Ids whose guide fetch has already been started, used by markChannelsSeen to avoid fetching
     * the same channel twice.
     */
    private val seenChannelIds =
        Collections.synchronizedSet(mutableSetOf<Int>())

    /**
     * Despite its name, this gains ids only after their programmes have been fetched or restored.
     */
    private val _unseenChannelIds = MutableStateFlow<Set<Int>>(emptySet())
    val unseenChannelIds: StateFlow<Set<Int>> = _unseenChannelIds.asStateFlow()

    private val _selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedChannel: StateFlow<Channel?> = _selectedChannel.asStateFlow()

    private val _focusedChannel = MutableStateFlow<Channel?>(null)
    val focusedChannel: StateFlow<Channel?> = _focusedChannel.asStateFlow()

    private var loadStartMillis = 0L

    /**
     * Init blocks and property initialisers run in the order written, so properties declared below
     * this block are set only after it finishes.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            ProfileCategoryLoader.cleanupDuplicateCommunityxChannels()
            Log.i("LiveTVViewModel", "Cleaned up duplicate CommunityX channels")
        }

        // Restore guide data kept from an earlier instance
        if (cachedProgrammes.isNotEmpty()) {
            // Restored ids also go into seenChannelIds, so markChannelsSeen does not fetch them
            // again.
            _programmesByChannel.value = cachedProgrammes
            seenChannelIds.addAll(cachedProgrammes.keys)
            _unseenChannelIds.value = cachedProgrammes.keys.toSet()
        }

        viewModelScope.launch {
            // A single read; later changes to the session's flag are not observed here.
            _isRefreshing.value = sessionStore.isRefreshing
        }

        viewModelScope.launch {
            activeProfile.collect { profile ->
                Log.d("LiveTVViewModel", "Active profile: ${profile?.id}")
            }
        }

        viewModelScope.launch {
            // drop(1) skips the profile present at construction, which the load below already
            // handles. Later emissions clear the static cache flag, so loadCategories does not
            // return early.
            activeProfile.drop(1).collect {
                cacheLoaded = false
                cachedChannelsByCategory = emptyMap()
                loadCategories()
            }
        }

        // cacheLoaded is static, so it is already true when an earlier instance finished a full
        // load.
        if (!cacheLoaded) {
            viewModelScope.launch { loadCategories() }
        } else {
            viewModelScope.launch {
                _isLoading.value = false
            }
        }
    }

    // Upper bound of channels shown on the ALL tab
    private val allTabChannelLimit = 1000

    private val _allChannels = MutableStateFlow<List<Channel>>(emptyList())
    val allChannels: StateFlow<List<Channel>> = _allChannels.asStateFlow()

    /**
     * Re-subscribes to _allChannels each time the profile id changes; Eagerly starts collecting at
     * construction.
     */
    val allChannelsMerged: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { _allChannels }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // A later instance fills the ALL tab from the categories already held in static memory.
        if (cacheLoaded) {
            // The cap is applied before sorting, in category order. For example, three categories
            // of 600 channels give all 600 of the first and 400 of the second, which are then
            // sorted by title.
            _allChannels.value = cachedChannelsByCategory.values.flatten()
                .take(allTabChannelLimit)
                .sortedWith(compareBy { it.title })
        }

        viewModelScope.launch {
            // filterNotNull ignores a cleared selection, and because StateFlow drops equal values,
            // selecting the same channel again does not resolve the state again.
            _selectedChannel.filterNotNull().collect { channel ->
                resolveEpgState(channel)
            }
        }

        viewModelScope.launch {
            // The first value is "ALL", so nothing is lazily loaded at start.
            _selectedTab.collect { tab ->
                if (tab != "ALL") lazyLoadCategory(tab)
            }
        }
    }

    private val _categoryChannels = MutableStateFlow<List<Channel>>(emptyList())
    val categoryChannels: StateFlow<List<Channel>> = _categoryChannels.asStateFlow()

    // Guide window: 30 minutes back, 3.5 hours ahead
    private val _epgWindow = MutableStateFlow(
        EpgWindow(
            start = System.currentTimeMillis() - 1_800_000L,
            end = System.currentTimeMillis() + 12_600_000L
        )
    )
    /**
     * The window is computed once at construction and never advanced; markChannelsSeen reads it
     * for every fetch.
     */
    val epgWindow: StateFlow<EpgWindow> = _epgWindow.asStateFlow()

    private suspend fun loadCategories() {
        if (cacheLoaded) return

        try {
            _isLoading.value = true
            val start = System.currentTimeMillis()
            // Waits for the first profile. With no profile, a zero duration is recorded and the
            // cache stays unloaded, so a later profile emission tries again.
            val activeSession = activeProfile.first()
            if (activeSession == null) {
                _isLoading.value = false
                SyncStat.record(LoadSection.LIVE_TV, 0L)
                return
            }

            // The profile's selected categories act as case-insensitive substring filters; an
            // empty selection keeps every category.
            val selectedCategories = pRepository
                .getSelectedCategories(activeSession.id)
                .first()

            val playlists = playlistRepository.getAll()
            val newCategories = mutableListOf<String>()
            val newChannelsByCategory = LinkedHashMap<String, List<Channel>>()

            Log.i("LiveTVViewModel", "Loading Live TV categories and channels (chunked batch mode)...")

            val categoryJobs = mutableListOf<CategoryBatch>()
            var totalCategories = 0
            for (playlist in playlists) {
                val playlistCategories = playlistRepository.getCategories(playlist.url, "")
                // A playlist whose categories are missing or all blank is probed with a limit of 1
                // only to see whether it has channels. Its tab is named after the playlist, and
                // its channels are fetched later by lazyLoadCategory through that title.
                if (playlistCategories.isEmpty() || playlistCategories.all { it.isBlank() }) {
                    // A playlist without categories gets a tab named after the playlist
                    val uncategorized = channelRepository.getChannelsByCategory(playlist.url, "", 1)
                    if (uncategorized.isNotEmpty()) {
                        Log.d("LiveTVViewModel", "Playlist '${playlist.title}' has uncategorized channels")
                        if (!newCategories.contains(playlist.title)) {
                            newCategories.add(playlist.title)
                        }
                    }
                    continue
                }

                // Blank names are dropped, and a kid profile drops exact matches in the playlist's
                // adultCategories. For example, a selection of "sport" keeps "UK Sports HD".
                val visibleCategories = playlistCategories.filter { category ->
                    if (category.isBlank()) return@filter false
                    if (activeSession.type == AgeGroup.KID &&
                        playlist.adultCategories.contains(category)
                    ) return@filter false
                    selectedCategories.isEmpty() ||
                        selectedCategories.any { category.contains(it, ignoreCase = true) }
                }
                if (visibleCategories.isNotEmpty()) {
                    // One batch per playlist, holding only its visible categories.
                    categoryJobs.add(CategoryBatch(playlist.url, playlist.title, visibleCategories))
                    totalCategories += visibleCategories.size
                }
            }

            SyncStat.start(LoadSection.LIVE_TV)
            val chunkSize = 10
            Log.i(
                "LiveTVViewModel",
                "Total categories to load: $totalCategories (chunked batch, chunk=10)"
            )

            var loadedCategories = 0
            for (job in categoryJobs) {
                // Categories are queried ten at a time, so 23 categories make three calls of 10,
                // 10 and 3.
                for (chunk in job.categories.chunked(chunkSize)) {
                    val chunkChannels = channelRepository.getChannelsForCategories(job.url, chunk, 100)
                    for (category in chunk) {
                        // A category missing from the result still counts toward progress but gets
                        // no tab.
                        val channels = chunkChannels[category] ?: emptyList()
                        loadedCategories++
                        if (channels.isNotEmpty()) {
                            if (!newCategories.contains(category)) {
                                newCategories.add(category)
                            }
                            // When two playlists share a category name, the later playlist's
                            // channels are placed before the earlier ones.
                            val existing = newChannelsByCategory[category]
                            newChannelsByCategory[category] =
                                if (existing != null) channels + existing else channels
                        }
                    }
                    // For example, 7 of 23 loaded gives about 0.304; with no categories, progress
                    // reports 1.0.
                    val progress =
                        if (totalCategories > 0) loadedCategories.toFloat() / totalCategories else 1.0f
                    SyncStat.update(LoadSection.LIVE_TV, progress, loadedCategories)
                }
            }

            // cacheLoaded is set last, so the flag is true only after the names and channel map
            // are stored.
            val loadedNames = newCategories.toList()
            _categories.value = loadedNames
            categoryNames = loadedNames
            cachedChannelsByCategory = newChannelsByCategory
            cacheLoaded = true

            // Every loaded channel goes into the static channelCache without a cap, while the ALL
            // tab keeps only the first 1000 in category order.
            val allTabChannels = ArrayList<Channel>()
            for (channels in newChannelsByCategory.values) {
                for (channel in channels) {
                    channelCache[channel.id] = channel
                    if (allTabChannels.size < allTabChannelLimit) {
                        allTabChannels.add(channel)
                    }
                }
            }
            _allChannels.value = allTabChannels.sortedWith(compareBy { it.title })
            Log.i("LiveTVViewModel", "ALL tab: ${allTabChannels.size} channels from cache")

            val duration = System.currentTimeMillis() - start
            Log.i(
                "LiveTVViewModel",
                "✅ Cached ${newChannelsByCategory.size} categories with channels in STATIC memory in ${duration}ms"
            )
            SyncStat.record(LoadSection.LIVE_TV, duration)
        } finally {
            // Clears loading on success, early return and exception alike; exceptions still
            // propagate to the launching coroutine.
            _isLoading.value = false
        }
    }

    /**
     * Loads the channels of a single category unless they are already cached.
     */
    private suspend fun lazyLoadCategory(categoryName: String) {
        // Hits cover both full-load categories and earlier lazy loads; categories that came back
        // empty in loadCategories were never stored and are fetched here.
        if (cachedChannelsByCategory.containsKey(categoryName)) {
            _categoryChannels.value = cachedChannelsByCategory[categoryName] ?: emptyList()
            _isLoading.value = false
            return
        }

        _isLoading.value = true
        try {
            val channels = mutableListOf<Channel>()
            for (playlist in playlistRepository.getAll()) {
                // A tab named like a playlist title is treated as that playlist's uncategorized
                // tab. There the cap of 100 applies after the visibility filter, while the
                // category query below caps before filtering and can return fewer visible
                // channels.
                if (categoryName == playlist.title) {
                    // Tab of an uncategorized playlist
                    channels.addAll(
                        channelRepository.getByPlaylistUrl(playlist.url)
                            .filter { it.isVisible() }
                            .take(100)
                    )
                } else {
                    channels.addAll(
                        channelRepository.getChannelsByCategory(playlist.url, categoryName, 100)
                            .filter { it.isVisible() }
                    )
                }
            }

            // The static map is replaced with a copy rather than changed in place, so a map
            // already read elsewhere stays unchanged.
            val updated = cachedChannelsByCategory.toMutableMap()
            updated[categoryName] = channels
            cachedChannelsByCategory = updated
            Log.i("LiveTVViewModel", "Lazy loaded category '$categoryName': ${channels.size} channels")
            _categoryChannels.value = channels
        } catch (e: Exception) {
            Log.w("LiveTVViewModel", "Failed to lazy load category $categoryName", e)
            _categoryChannels.value = emptyList()
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * No playlist gives NONE. A provider playlist gives PROVIDER only when its type is "live". Any
     * other playlist gives CUSTOM when it has guide URLs, and NONE otherwise.
     */
    private suspend fun resolveEpgState(channel: Channel) {
        val selectedPlaylist: Playlist? = playlistRepository.get(channel.playlistUrl)
        _epgState.value = when {
            selectedPlaylist == null -> EpgState.NONE
            selectedPlaylist.source == PlaylistSource.PROVIDER -> {
                if (selectedPlaylist.typeOf() == "live") EpgState.PROVIDER else EpgState.NONE
            }
            selectedPlaylist.epgUrls.isNotEmpty() -> EpgState.CUSTOM
            else -> EpgState.NONE
        }
    }

    fun markChannelsSeen(channels: List<Int>) {
        val window = _epgWindow.value
        // Ids are marked seen before the fetch starts, so overlapping calls do not fetch the same
        // channel twice.
        val unseen = channels.filterNot(seenChannelIds::contains)
        if (unseen.isEmpty()) return
        seenChannelIds.addAll(unseen)
        viewModelScope.launch(Dispatchers.IO) {
            val fetched = unseen.associateWith { channelId ->
                runCatching {
                    epgSettings.getForChannel(channelId, window.start, window.end)
                }.getOrDefault(emptyList())
            }
            // New results are merged over the current map and copied to the static cache for later
            // instances.
            _programmesByChannel.value = _programmesByChannel.value + fetched
            cachedProgrammes = _programmesByChannel.value
            _unseenChannelIds.value = _unseenChannelIds.value + unseen
        }
    }

    fun setRefreshing(value: Boolean) {
        _isRefreshing.value = value
    }

    /**
     * These statics last for the whole process. Only the profile-change collector resets
     * cacheLoaded and the channel map, while cachedProgrammes and channelCache are never cleared
     * here.
     */
    companion object {
        private var cacheLoaded = false
        private var categoryNames: List<String> = emptyList()
        private var cachedChannelsByCategory: Map<String, List<Channel>> = emptyMap()
        private var cachedProgrammes: Map<Int, List<Programme>> = emptyMap()

        /**
         * Loaded channels by id, kept in static memory across ViewModel instances.
         */
        private val channelCache = ConcurrentHashMap<Int, Channel>()
    }
}
