package com.m3u.tv.screens.home

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.api.TrialInfo
import com.m3u.data.api.VersionInfo
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeLayoutRepository: ProfileHomeLayoutRepository,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>,
    private val bearCoreRepository: BearCoreRepository
) : ViewModel() {

    private val _hasLoadedSections = MutableStateFlow(false)

    // Loading until the first sections have been received
    val isLoading: StateFlow<Boolean> = _hasLoadedSections
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // Soft update: dismissed for this session, not persisted
    private val _softUpdateDismissed = MutableStateFlow(false)

    /** Non-null when a soft (non-forced) update is available and user hasn't dismissed it. */
    val showSoftUpdateBanner: StateFlow<VersionInfo?> = combine(
        bearCoreRepository.updateState,
        _softUpdateDismissed
    ) { version, dismissed ->
        if (dismissed) null
        else if (version?.needsUpdate == true && !version.forceUpdate) version
        else null
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Trial info — non-null only when status is TRIAL. */
    val showTrialBanner: StateFlow<TrialInfo?> = bearCoreRepository.entitlementState
        .map { it?.takeIf { s -> s.status == "TRIAL" }?.trial }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Paywall URL sourced from BearCore entitlement state. */
    val paywallUrl: StateFlow<String?> = bearCoreRepository.entitlementState
        .map { it?.paywallUrl }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun dismissSoftUpdate() {
        _softUpdateDismissed.value = true
    }

    // Follows the current profile ID and switches to that profile's sections when it changes
    val homeSections: StateFlow<List<HomeSection>> = settings
        .flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .transformLatest { profileId ->
            if (profileId > 0) {
                // Emit values from homeLayoutRepository.observeVisibleSections(profileId)
                emitAll(
                    homeLayoutRepository.observeVisibleSections(profileId.toLong())
                )
            } else {
                // No profile selected, emit empty list
                emitAll(
                    flowOf(emptyList())
                )
            }
        }
        .map { sections ->
            _hasLoadedSections.update { true }
            // The flag is set on every emission, including the empty list emitted when no profile
            // is selected, so loading ends even with nothing to show.
            android.util.Log.d("HomeViewModel", "📊 Sections received: ${sections.size}, _hasLoadedSections set to TRUE, isLoading should be FALSE now")

            // Process sections to deduplicate episodes from series
            // For recently added series, show only the LATEST episode per series
            // For favorites, show only the FIRST episode per series
            val processedSections = sections.map { section ->
                when (section.sectionType) {
                    // Only these two series section types are deduplicated by default; the copy
                    // keeps originalChannelCount so the full episode count can still be shown.
                    HomeSectionType.FAVORITE_SERIES,
                    HomeSectionType.RECENTLY_ADDED_SERIES -> {
                        val from = section.channels
                        // Recently added series keep the newest episode per show (highest id);
                        // favorite series keep the first episode in list order with its title cut
                        // back to the show name.
                        val to = deduplicateSeries(from, isLatestEpisodes = section.sectionType == HomeSectionType.RECENTLY_ADDED_SERIES)
                        android.util.Log.d("HomeViewModel", "${section.sectionType}: ${section.channels.size} episodes -> ${to.size} series (total: ${section.originalChannelCount})")
                        // Preserve originalChannelCount
                        section.copy(channels = to)
                    }
                    HomeSectionType.CATEGORY -> {
                        // Category series: filter episodes if category contains series
                        val isSeries = section.channels.any { it.isSeries() }
                        // Deduplication runs only when at least one channel in the category is a
                        // series episode; a category of plain VOD or live channels passes through
                        // unchanged.
                        if (isSeries) {
                            val from = section.channels
                            val to = deduplicateSeries(from)
                            android.util.Log.d("HomeViewModel", "CATEGORY '${section.title}': ${section.channels.size} channels -> ${to.size} (deduped series, total: ${section.originalChannelCount})")
                            // Preserve originalChannelCount
                            section.copy(channels = to)
                        } else {
                            // VOD category: keep all
                            section
                        }
                    }
                    HomeSectionType.CONTINUE_WATCHING -> {
                        section
                    }
                    else -> section
                }
            }

            // Filter out empty sections
            val nonEmptySections = processedSections.filter { section ->
                val isEmpty = when (section.sectionType) {
                    // Continue-watching sections hold their content in continueWatchingItems
                    // rather than channels, so emptiness has to be checked on that list or every
                    // such section would be dropped.
                    HomeSectionType.CONTINUE_WATCHING -> section.continueWatchingItems.isEmpty()
                    else -> section.channels.isEmpty()
                }

                if (isEmpty) {
                    android.util.Log.d("HomeViewModel", "🚫 Filtering out empty section: ${section.sectionType} - ${section.title}")
                    false
                } else {
                    true
                }
            }

            android.util.Log.d("HomeViewModel", "📊 Processed ${processedSections.size} sections -> ${nonEmptySections.size} non-empty sections, returning to UI")
            nonEmptySections
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    // Saved scroll position of the home list
    var savedScrollIndex: Int = 0
    var savedScrollOffset: Int = 0

    // Track scrolling position to restore focus
    var savedFocusedRowKey: String? = null

    /**
     * Save scroll offset for a specific row (keyed by row key in LazyColumn)
     */
    val savedRowScrollStates = mutableMapOf<String, Pair<Int, Int>>() // rowKey -> (firstVisibleItem, offset)

    // Track focused item index within a row
    private var savedFocusedItemIndex: Int = -1

    // Reset scroll state when profile changes to prevent stale scroll positions
    init {
        // The profile id is also read by homeSections; this separate collector only clears the
        // scroll and focus state, so positions from one profile are not restored in another.
        viewModelScope.launch {
            // distinctUntilChanged means a repeated write of the same profile id keeps the saved
            // positions.
            settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).distinctUntilChanged().collect {
                resetScrollState()
            }
        }
    }

    /**
     * Reset scroll state - called when profile changes
     */
    fun resetScrollState() {
        savedScrollIndex = 0
        savedScrollOffset = 0
        savedFocusedRowKey = null
        // Minus one means no item within a row is remembered as focused.
        savedFocusedItemIndex = -1
        savedRowScrollStates.clear()
    }

    // Track scroll position within a row
    fun getSavedFocusedItemIndex(): Int {
        return savedFocusedItemIndex
    }

    fun setSavedFocusedItemIndex(index: Int) {
        savedFocusedItemIndex = index
    }

    // TMDB auto-fetching - metadata loaded automatically in background
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    /**
     * Keys are channel ids; the map only ever holds the latest batch result.
     */
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata
    private var tmdbFetchJob: Job? = null
    private var homeSectionsObserverJob: Job? = null
    private var lastFetchedChannelIds: Set<Int> = emptySet()
    
    /**
     * Start TMDB fetching for the channels shown in the home sections.
     */
    fun startTmdbFetch() {
        // Prevent duplicate observers
        if (homeSectionsObserverJob?.isActive == true) {
            Log.d("HomeViewModel", "TMDB fetch already running")
            return
        }
        
        Log.d("HomeViewModel", "Starting TMDB fetch")

        // Observe homeSections and start TMDB fetching for all non-live channels (including episodes)
        homeSectionsObserverJob = viewModelScope.launch {
            homeSections.collect { sections ->
                val allChannels = sections.flatMap { it.channels }
                val nonLiveChannels = allChannels.filter { !it.isLive() }.distinctBy { it.id }

                // Check if we have a different set of channels
                val currentIds = nonLiveChannels.map { it.id }.toSet()
                // Sections can re-emit with the same channels, for example after a reorder, so an
                // identical id set skips the fetch and keeps the metadata already loaded.
                if (currentIds == lastFetchedChannelIds) {
                    return@collect // Same channels, skip
                }

                // The id set is recorded before the fetch starts, so an emission with the same ids
                // arriving during the fetch does not restart it.
                lastFetchedChannelIds = currentIds

                // Cancel previous fetch if still running
                tmdbFetchJob?.cancel()

                // The fetch runs as a child of the observer coroutine, so cancelling the observer
                // also cancels an in-flight fetch.
                tmdbFetchJob = launch(Dispatchers.IO) {
                    if (nonLiveChannels.isEmpty()) {
                        // Clearing the map when no non-live channels remain stops stale posters
                        // from an earlier profile or layout being shown.
                        _channelMetadata.value = emptyMap()
                        return@launch
                    }

                    Log.d("HomeViewModel", "Loading TMDB metadata for ${nonLiveChannels.size} non-live channels")
                    
                    // The batch result is a flow and may emit several times; each emission
                    // replaces the whole map rather than merging into it.
                    tmdbRepository.getMetadataBatch(nonLiveChannels, 2).collect { metadataMap ->
                        Log.d("HomeViewModel", "Loaded TMDB metadata: ${metadataMap.size} items")
                        _channelMetadata.value = metadataMap
                    }
                }
            }
        }
    }
    
    /**
     * Stop TMDB fetching.
     */
    fun stopTmdbFetch() {
        Log.d("HomeViewModel", "Stopping TMDB fetch")
        tmdbFetchJob?.cancel()
        // Both jobs are cleared to null so that a later startTmdbFetch sees no active observer and
        // starts again.
        homeSectionsObserverJob?.cancel()
        // lastFetchedChannelIds is not reset here, so after a restart an unchanged set of channels
        // is not fetched again.
        tmdbFetchJob = null
        homeSectionsObserverJob = null
    }
    
    override fun onCleared() {
        super.onCleared()
        stopTmdbFetch()
        Log.d("HomeViewModel", "ViewModel cleared - cancelled all jobs")
    }

    // Logs the layout of the current profile
    fun ensureLayoutInitialized() {
        viewModelScope.launch(Dispatchers.IO) {
            // stateIn here suspends until the preference has produced its first value, so the read
            // profile id is a real value rather than a placeholder.
            val activeProfileId = settings
                .flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
                .stateIn(viewModelScope)
                .value
                .toLong()

            Log.d("HomeViewModel", "ensureLayoutInitialized: profileId=$activeProfileId")

            // An id of zero or below means no profile is selected, the same rule homeSections uses
            // to emit an empty list.
            if (activeProfileId > 0) {
                val currentLayout = homeLayoutRepository.getHomeLayout(activeProfileId)

                Log.d("HomeViewModel", "Current layout size: ${currentLayout.size}")
                Log.d("HomeViewModel", "Home screen will be empty until user adds sections")
            }
        }
    }

    /**
     * Deduplicates series episodes by selecting first or latest episode per series.
     * Uses a numeric relationId when available, falls back to title parsing.
     * This ensures only one card per series is shown.
     */
    private fun deduplicateSeries(channels: List<Channel>, isLatestEpisodes: Boolean = false): List<Channel> {
        if (channels.isEmpty()) return emptyList()

        // Separate series from other content
        val (series, nonSeries) = channels.partition { it.isSeries() }

        // With no series episodes there is nothing to group, so the non-series channels are
        // returned in their original order.
        if (series.isEmpty()) return nonSeries

        // Group episodes by series identifier
        // Uses relationId when it is numeric
        // Otherwise strips episode info from relationId or title
        val seriesGroups = series.groupBy { channel ->
            when {
                // A purely numeric relationId is used as the key unchanged; any other relationId,
                // or the title when relationId is null, has its trailing "SxxEyy..." part stripped
                // so all episodes of one show share a key, e.g. "Show S02E05 Pilot" groups under
                // "Show".
                channel.relationId?.toIntOrNull() != null -> channel.relationId
                else -> {
                    // Fallback: extract series name without episode info
                    // Pattern matches: "Series Name S01E01", "Series Name S1 E2", etc.
                    Regex("""\s*[Ss]\d+\s*[Ee]\d+.*$""").replace(channel.relationId ?: channel.title, "").trim()
                }
            }
        }

        // Build series list - select first or latest episode per series
        val to = if (isLatestEpisodes) {
            // Latest episodes: select highest ID (most recently added)
            seriesGroups.values.mapNotNull { episodes ->
                episodes.maxByOrNull { it.id }
            }
        } else {
            // Favorites: select first episode and strip episode info from title
            seriesGroups.values.mapNotNull { episodes ->
                episodes.firstOrNull()?.let { firstEpisode ->
                    // Remove episode info: "Series Name S01E03" -> "Series Name"
                    val seriesTitle = Regex("""\s*[Ss]\d+\s*[Ee]\d+.*$""").replace(firstEpisode.title, "").trim()
                    // If stripping the episode suffix leaves nothing, as with a title that is only
                    // "S01E01", the original title is kept so the card never shows a blank name.
                    firstEpisode.copy(title = seriesTitle.ifBlank { firstEpisode.title })
                }
            }
        }

        // Return series entries first, then non-series content
        return to + nonSeries
    }

}
