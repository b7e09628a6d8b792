package com.m3u.tv.screens.latestadd

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the "Latest Added" screen.
 * Combines movies and series into a unified view with rows for recent-year and older movies.
 * Loaded data is cached for instant navigation between screens.
 */
class LatestAddedMixedViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val tmdbRepository: TmdbRepository,
    private val favoriteDao: FavoriteDao,
    private val profileRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * These constants and cache fields live in the companion object, so every instance of this
     * ViewModel in the process shares them. A new instance built after navigating back starts from
     * whatever the last instance stored.
     */
    companion object {
        private const val MIXED_CONTENT_LIMIT = 50
        private const val CURRENT_YEAR_MOVIES_LIMIT = 20
        private const val CACHED_MOVIES_LIMIT = 50
        private const val FEATURED_MIN_RATING = 7.5f
        private const val MOVIES_BATCH_SIZE = 200
        private const val SERIES_BATCH_SIZE = 60
        private const val SERIES_DISPLAY_LIMIT = 30

        // Track if cache is initialized and valid
        private var isCacheInitialized = false

        // Cached data for instant navigation between screens
        private var cachedLatestMovies: List<Channel> = emptyList()
        /**
         * Each cache field is written just before its flow emits, so it always holds the last list
         * emitted, not a partial one.
         */
        private var cachedLatestSeries: List<Channel> = emptyList()
        private var cachedMixedContent: List<Channel> = emptyList()
        private var cachedMetadata: Map<Int, TmdbMetadata> = emptyMap()

        /**
         * Clear all cached data.
         */
        fun clearCache() {
            cachedLatestMovies = emptyList()
            cachedLatestSeries = emptyList()
            cachedMixedContent = emptyList()
            cachedMetadata = emptyMap()
            // This flag is only reset here and is never set back to true in this class. After a
            // clear, the next instance takes the full-load path.
            isCacheInitialized = false
        }
    }

    // Scroll state preservation for Latest Added screen
    var savedScrollIndex = 0
    var savedScrollOffset = 0
    // Per-row horizontal scroll positions: rowKey -> (scrollIndex, scrollOffset)
    val savedRowScrollStates = mutableMapOf<String, Pair<Int, Int>>()
    var savedFocusedRowKey: String? = null
    /**
     * A value of -1 means no item in a row has focus. It pairs with a null savedFocusedRowKey.
     */
    var savedFocusedItemIndex = -1

    /**
     * Reset scroll state (called on refresh/filter change).
     */
    fun resetScrollState() {
        savedScrollIndex = 0
        savedScrollOffset = 0
        savedRowScrollStates.clear()
        savedFocusedRowKey = null
        savedFocusedItemIndex = -1
    }

    private val timber = Timber.tag("LatestAddedMixedVM")

    // Current year - dynamically calculated
    val currentYear: Int = Year.now().value
    /**
     * Both years are fixed when the ViewModel is built. A screen left open across New Year keeps
     * using the old year.
     */
    val previousYear: Int = currentYear - 1

    // Current profile
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * A profile id of -1 maps to a null profile. Any other id, including the initial 0, is looked
     * up in the repository.
     */
    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .transformLatest { id ->
            if (id != -1) emitAll(profileRepository.observe(id))
            else emit(null)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Observe selected categories for the current profile
    private val selectedCategories: StateFlow<List<String>?> = currentProfileId
        .transformLatest { profileId ->
            if (profileId > 0) {
                // Only positive ids select categories. Zero or negative ids give no list (null),
                // and null blocks every loader below; an empty selection loads every category.
                emitAll(profileRepository.getSelectedCategories(profileId.toLong()))
            } else {
                emit(null)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Individual loading states for progressive loading
    private val _moviesLoading = MutableStateFlow(true)
    private val _seriesLoading = MutableStateFlow(true)
    /**
     * All three flags start true and turn false once a load returns, even an empty one.
     */
    private val _mixedLoading = MutableStateFlow(true)

    // Combined loading state - loading if ANY section is still loading
    val isLoading: StateFlow<Boolean> = combine(
        _moviesLoading,
        _seriesLoading,
        _mixedLoading
    ) { moviesLoading, seriesLoading, mixedLoading ->
        moviesLoading || seriesLoading || mixedLoading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // Trigger for refresh - increments to force Flow re-evaluation
    private val _refreshTrigger = MutableStateFlow(0)

    init {
        // The init block runs before the loader properties below are initialised, because Kotlin
        // runs property initializers and init blocks in textual order. This path only adjusts the
        // flags; the loaders' stateIn initial values take the cached lists.
        if (!isCacheInitialized) {
            // Trigger the initial load
            viewModelScope.launch {
                // Setting a StateFlow to the value it already holds emits nothing. The first load
                // actually starts from the trigger's initial 0, seen by combine once profile and
                // categories are ready.
                _refreshTrigger.value = 0
            }
        } else {
            _moviesLoading.value = false
            _seriesLoading.value = false
            _mixedLoading.value = false
            timber.d("Using cached Latest Added data: ${cachedLatestMovies.size} movies, ${cachedLatestSeries.size} series, ${cachedMixedContent.size} mixed")
        }
        // React to profile switches after the initial value
        viewModelScope.launch {
            // A StateFlow replays its current value to a new collector. drop(1) skips that value,
            // so only real profile switches call refresh.
            currentProfileId.drop(1).collect {
                refresh()
            }
        }
    }

    // Latest movies - only updates when trigger fires AND profile/categories are ready
    val latestMovies: StateFlow<List<Channel>> = combine(
        _refreshTrigger,
        currentProfile,
        selectedCategories
    ) { trigger, profile, categories ->
        Triple(trigger, profile, categories)
    }.transformLatest { (_, profile, categories) ->
        // Skip if profile or categories aren't ready yet (to avoid overwriting fresh data)
        if (profile?.id == null || profile.id <= 0 || categories == null) {
            // Returning without emitting leaves the stateIn value in place. The cached list stays
            // visible while profile or categories are still loading.
            return@transformLatest
        }
        
        timber.d("Loading latest movies for profile=${profile.id}, categories=${categories.size}")
        // Filter by SELECTED categories and return latest added
        kotlinx.coroutines.flow.flow {
            emit(channelRepository.getLatestAddedMovies(MOVIES_BATCH_SIZE, categories))
        }.collect { movies ->
            // Skip emitting empty results - wait for actual data
            if (movies.isEmpty()) {
                timber.d("Latest movies returned empty, waiting for data...")
                // Empty batches are not emitted. The previous list stays as it was, but loading
                // ends.
                _moviesLoading.value = false
                return@collect
            }
            
             // Filter out movies with missing posters
             val filteredMovies = movies.filter { movie ->
                 !movie.cover.isNullOrBlank()
             }
             timber.d("After poster filtering: ${filteredMovies.size} movies with posters")
            // The cache is updated before emitting, so a ViewModel created at this moment sees the
            // same list that collectors get.
            cachedLatestMovies = filteredMovies
            _moviesLoading.value = false
            emit(filteredMovies)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, cachedLatestMovies)

    // Latest series - only updates when trigger fires AND profile/categories are ready
    val latestSeries: StateFlow<List<Channel>> = combine(
        _refreshTrigger,
        currentProfile,
        selectedCategories
    ) { trigger, profile, categories ->
        Triple(trigger, profile, categories)
    }.transformLatest { (_, profile, categories) ->
        // Skip if profile or categories aren't ready yet (to avoid overwriting fresh data)
        if (profile?.id == null || profile.id <= 0 || categories == null) {
            return@transformLatest
        }
        
        timber.d("Loading latest series for profile=${profile.id}, categories=${categories.size}")
        // Filter by SELECTED categories and return latest added
        kotlinx.coroutines.flow.flow {
            emit(channelRepository.getLatestAddedSeries(SERIES_BATCH_SIZE, categories))
        }.collect { series ->
            // Skip emitting empty results - wait for actual data
            if (series.isEmpty()) {
                timber.d("Latest series returned empty, waiting for data...")
                _seriesLoading.value = false
                return@collect
            }
            
            // Here deduplication runs before the poster filter. If a group's chosen episode has no
            // cover, the whole series disappears from this row.
            val deduplicated = deduplicateSeries(series)
             timber.d("Latest series loaded: ${series.size} -> ${deduplicated.size} unique series")
             // Filter out series with missing posters
             val filteredSeries = deduplicated.filter { item ->
                 !item.cover.isNullOrBlank()
             }
             timber.d("After poster filtering: ${filteredSeries.size} series with posters")
            cachedLatestSeries = filteredSeries
            _seriesLoading.value = false
            emit(filteredSeries)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, cachedLatestSeries)

    // Metadata cache (needs movies and series loaded first)
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = 
        combine(latestMovies, latestSeries) { movies, series ->
            movies + series
        }
        // Only rebuild when the set of channel ids changes
        .distinctUntilChanged { old, new -> 
            old.map { it.id }.toSet() == new.map { it.id }.toSet()
        }
        .transformLatest { allChannels ->
            if (allChannels.isEmpty()) {
                // With no channels, an empty map replaces any cached metadata.
                emit(emptyMap())
                return@transformLatest
            }
            
            // Build metadata from stored Xtream data ONLY, no TMDB API calls
            val xtreamMetadata = buildXtreamMetadata(allChannels)
            
             timber.d("Built metadata for ${xtreamMetadata.size}/${allChannels.size} channels")
            cachedMetadata = xtreamMetadata
             // flowOn moves everything upstream of it onto the IO dispatcher, including the
             // combine and the set comparison.
             emit(xtreamMetadata)
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, cachedMetadata)

    // Featured content - prefer highly rated content, fallback to most recent
    val featuredContent: StateFlow<Channel?> = combine(
        latestMovies,
        latestSeries,
        channelMetadata
    ) { movies, series, metadata ->
        val all = movies + series
        
        // Try to find highly rated content first (rating >= 7.5)
        val featured = all
            .filter { channel -> (metadata[channel.id]?.rating ?: 0f) >= FEATURED_MIN_RATING }
            .maxByOrNull { channel -> channel.id }  // Get most recently added high-rated content
            ?: all.filter { channel -> metadata[channel.id] != null }  // Or best rated with metadata
                .maxByOrNull { channel -> metadata[channel.id]?.rating ?: 0f }
            ?: all.maxByOrNull { channel -> channel.id }  // Fallback to most recent
        
        timber.d("Featured content: ${featured?.title} (rating: ${metadata[featured?.id]?.rating})")
        featured
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Movies from the current or previous year
    val currentYearMovies: StateFlow<List<Channel>> = combine(
        latestMovies,
        channelMetadata
    ) { movies, metadata ->
        timber.d("Filtering $currentYear movies: ${movies.size} total movies, ${metadata.size} with TMDB data")
        val filtered = movies.filter { channel ->
            val year = metadata[channel.id]?.year
            // Channels without metadata or without a year are left out of both year rows. With
            // currentYear 2025, this row keeps 2025 and 2024, and the older row keeps 2023 and
            // earlier.
            year == currentYear || year == currentYear - 1
        }.take(CACHED_MOVIES_LIMIT)
        timber.d("Filtered ${filtered.size} movies from $currentYear-${currentYear - 1} (with TMDB year)")
        filtered
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Movies released before the previous year
    val previousYearMovies: StateFlow<List<Channel>> = combine(
        latestMovies,
        channelMetadata
    ) { movies, metadata ->
        timber.d("Filtering older movies: ${movies.size} total movies")
        val filtered = movies.filter { channel ->
            val year = metadata[channel.id]?.year
            year != null && year < currentYear - 1
        }.take(CACHED_MOVIES_LIMIT)
        timber.d("Filtered ${filtered.size} older movies (before ${currentYear - 1}, with TMDB year)")
        filtered
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Combined mixed content (movies + series)
    // Only shows items with posters
    val mixedContent: StateFlow<List<Channel>> = combine(
        _refreshTrigger,
        currentProfile,
        selectedCategories
    ) { trigger, profile, categories ->
        Triple(trigger, profile, categories)
    }.transformLatest { (_, profile, categories) ->
        // Skip if profile or categories aren't ready
        if (profile?.id == null || profile.id <= 0 || categories == null) {
            // mixedContent queries the repository itself rather than reusing latestMovies and
            // latestSeries. Its results therefore do not depend on those two flows' empty-batch
            // and dedup steps.
            return@transformLatest
        }
        
        // Combine both lists using combine to ensure we wait for first batch of BOTH
        kotlinx.coroutines.flow.combine(
            kotlinx.coroutines.flow.flow {
                emit(channelRepository.getLatestAddedMovies(MOVIES_BATCH_SIZE, categories))
            },
            kotlinx.coroutines.flow.flow {
                emit(channelRepository.getLatestAddedSeries(SERIES_BATCH_SIZE, categories))
            }
        ) { m, s -> Pair(m, s) }.collect { (movies, series) ->
            // Only emit if we have data
            if (movies.isEmpty() && series.isEmpty()) {
                _mixedLoading.value = false
                return@collect
            }

            // Filter by poster presence first
            val validMovies = movies.filter { !it.cover.isNullOrBlank() }
            // In this flow posters are filtered before deduplication, so each series is
            // represented by an episode that has a cover.
            val validSeries = series.filter { !it.cover.isNullOrBlank() }
            
            // Deduplicate series to ensure unique content
            val uniqueSeries = deduplicateSeries(validSeries)
            
            timber.d("Mixed content (A-Z): ${validMovies.size} movies, ${uniqueSeries.size} unique series")
            
            // Sort by name for A-Z order
            val sortedMovies = validMovies.sortedBy { it.title.lowercase() }
            val sortedSeries = uniqueSeries.sortedBy { it.title.lowercase() }
            
            // Simpler balanced logic: just take top N of each
            val requiredMovies = (MIXED_CONTENT_LIMIT * 0.7).toInt() // 35
            val requiredSeries = (MIXED_CONTENT_LIMIT * 0.3).toInt() // 15
            
            val takenMovies = sortedMovies.take(requiredMovies)
            val takenSeries = sortedSeries.take(requiredSeries)
            
            // Re-balance if one ran out
            var finalMovies = takenMovies
            var finalSeries = takenSeries
            
            // Only one side is topped up, movies first. Example: with 20 movies and 60 series,
            // needed = 50 - 20 - 15 = 15, so series grows to 30 and the total is 50.
            if (finalMovies.size < requiredMovies) {
                // If series are also short, take() returns what exists and the result stays under
                // 50.
                val needed = MIXED_CONTENT_LIMIT - finalMovies.size - finalSeries.size
                finalSeries = sortedSeries.take(finalSeries.size + needed)
            } else if (finalSeries.size < requiredSeries) {
                // Example: with 80 movies and 5 series, needed = 50 - 35 - 5 = 10, so movies grows
                // to 45.
                val needed = MIXED_CONTENT_LIMIT - finalMovies.size - finalSeries.size
                finalMovies = sortedMovies.take(finalMovies.size + needed)
            }

            // Re-sort combined result by name
            val result = (finalMovies + finalSeries).sortedBy { it.title.lowercase() }.take(MIXED_CONTENT_LIMIT)
            
            cachedMixedContent = result
            _mixedLoading.value = false
            emit(result)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, cachedMixedContent)

    /**
     * Build metadata map from Xtream data stored in Channel entities.
     * Uses stored cover, backdrop, year, and rating without TMDB API calls.
     * Only includes channels that have a cover URL.
     */
    private fun buildXtreamMetadata(channels: List<Channel>): Map<Int, TmdbMetadata> {
        // Only a null cover is excluded here, so a blank cover still gets an entry. The remaining
        // arguments are fixed placeholders because no TMDB lookup is made.
        return channels
            .filter { it.cover != null }  // Only include channels with cover/poster
            .associate { channel ->
                channel.id to TmdbMetadata(
                    0,
                    channel.cover,
                    channel.xtreamBackdrop,
                    channel.xtreamRating ?: 0f,
                    channel.xtreamYear,
                    emptyList(),
                    null
                )
            }
    }

    private fun deduplicateSeries(
        channels: List<Channel>,
        isLatestEpisodesCategory: Boolean = false
    ): List<Channel> {
        // An empty input returns early, before any logging or grouping.
        if (channels.isEmpty()) return emptyList()

        timber.d("deduplicateSeries: input=${channels.size} channels")

        // Group series items by relationId (series ID), or by title without one, as on Home
        val grouped = channels
            .filter {
                // Non-series channels are dropped, not passed through.
                it.isSeries()
            }
            .groupBy { channel ->
                // Use relationId to group series - extract series name from relationId
                val relationId = channel.relationId ?: channel.title
                // A purely numeric relationId is used as the grouping key unchanged.
                if (relationId.toIntOrNull() != null) {
                    // relationId is a numeric series ID - use as-is
                    relationId
                } else {
                    // relationId might be "SeriesName S01E05" - extract just series name
                    relationId.replace(Regex("""\s*S\d+\s*E\d+.*$"""), "").trim()
                }
            }

        timber.d("deduplicateSeries: after grouping=${grouped.size} unique series")

        // groupBy keeps the order in which keys first appear, so the output follows input order.
        // firstOrNull picks each series' earliest entry in the input list.
        return grouped
            .mapNotNull { (_, episodes) ->
                if (isLatestEpisodesCategory) {
                    // For "Latest Episodes", pick the episode with HIGHEST ID (most recently added)
                    episodes.maxByOrNull { it.id }
                } else {
                    // For regular series sections, pick the FIRST episode
                    episodes.firstOrNull()
                }
            }
    }

    /**
     * Force refresh of all data.
     * Clears all caches to ensure fresh data is loaded.
     */
    fun refresh() {
        // Clear caches to force fresh data
        clearCache()
        // Reset loading states
        _moviesLoading.value = true
        _seriesLoading.value = true
        _mixedLoading.value = true
        // Trigger flow re-evaluation
        _refreshTrigger.value = _refreshTrigger.value + 1
    }

    // ==================== My List Functionality ====================

    /**
     * Check if a channel is in the current profile's favorites (My List)
     */
    suspend fun isInMyList(channelId: Int, contentType: String): Boolean {
        val profileId = currentProfileId.value
        // With no valid profile this answers false without touching the database.
        if (profileId <= 0) return false
        return favoriteDao.isFavorite(profileId, contentType, channelId)
    }

    /**
     * Toggle a channel's presence in the current profile's favorites (My List)
     */
    fun toggleMyList(channel: Channel) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId <= 0) {
                timber.w("Cannot toggle favorite: no profile selected")
                return@launch
            }

            // These type strings must match the contentType passed to isInMyList, or lookups for
            // the same item will not find it.
            val contentType = if (channel.isSeries()) "SERIES" else "MOVIE"
            val isFav = favoriteDao.isFavorite(profileId, contentType, channel.id)

            // The add/remove decision depends on this read, so the toggle flips whatever state is
            // stored at the time of the call.
            if (!isFav) {
                val favorite = Favorite(
                    profileId = profileId,
                    contentType = contentType,
                    contentId = channel.id
                )
                favoriteDao.add(favorite)
                timber.d("Added ${channel.title} to favorites")
            } else {
                favoriteDao.remove(profileId, contentType, channel.id)
                timber.d("Removed ${channel.title} from favorites")
            }
        }
    }
}
