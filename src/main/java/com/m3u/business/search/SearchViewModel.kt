package com.m3u.business.search

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the unified search experience.
 * Manages search state, filtering, and result aggregation.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val playlistRepository: PlaylistRepository,
    private val profileRepository: ProfileRepository,
    private val tmdbRepository: com.m3u.data.repository.tmdb.TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * Until the stored value is read, the profile id is 0, which means no profile.
     */
    private val currentProfileId: StateFlow<Int> = flowOf(settings, PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .flatMapLatest { id ->
            flow<Profile?> {
                // An id of 0 or less never queries the repository. The profile is then null and no
                // adult filtering applies.
                if (id <= 0) emit(null)
                else emit(profileRepository.get(id))
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only the query is debounced, by 150 ms. Filter and playlist changes rerun the search at
     * once.
     */
    private val _query = MutableStateFlow("")
    private val _filters = MutableStateFlow(SearchFilters())
    // Track requested metadata
    private val _requestedMetadataIds = mutableSetOf<Int>()

    // Track fetched metadata (posterUrl, rating, year)
    private data class SearchMetadata(
        val posterUrl: String? = null,
        val rating: Float? = null,
        val year: Int? = null
    )
    /**
     * Keyed by channel id, the same key used for lookups in state and in _requestedMetadataIds.
     */
    private val _metadata = MutableStateFlow<Map<Int, SearchMetadata>>(emptyMap())

    // Raw search results from database
    private val rawSearchState: Flow<RawSearchState> = combine(
        _query.debounce(150),
        _filters,
        playlistRepository.observeAll(),
        currentProfile
    ) { query, filters, playlists, profile ->
        // Bundle the inputs for flatMapLatest to handle
        SearchContext(query, filters, playlists, profile)
    }.flatMapLatest { context -> rawSearch(context) }

    // Enriched state (merges metadata)
    val state: StateFlow<SearchState> = combine(
        rawSearchState,
        _metadata
    ) { searchState, metadata ->
        val enrichedResults = searchState.results.map { result ->
            val meta = metadata[result.channel.id]
            // Each metadata field is applied only when it is non-null. Otherwise the value already
            // on the result is kept.
            if (meta != null) {
                result.copy(
                    posterUrl = meta.posterUrl ?: result.posterUrl,
                    tmdbRating = meta.rating ?: result.tmdbRating,
                    tmdbYear = meta.year ?: result.tmdbYear
                )
            } else {
                result
            }
        }
        
        // groupedResults is built from the enriched list, so each group carries merged metadata.
        SearchState(
            query = searchState.query,
            filters = searchState.filters,
            results = enrichedResults,
            groupedResults = enrichedResults.groupBy { it.contentType },
            categories = searchState.categories,
            playlists = searchState.playlists,
            isSearching = searchState.isSearching
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SearchState())

    /**
     * Fetch metadata for results to show posters/ratings.
     * Uses TmdbRepository.getMetadataBatch.
     */
    private fun fetchMetadataForChannels(channels: List<Channel>) {
        viewModelScope.launch {
            tmdbRepository.getMetadataBatch(channels, 2)
                .collect { newMetadataMap ->
                   // Convert TmdbMetadata to SearchMetadata and update state
                   val updateMap = newMetadataMap.mapValues { (_, meta) ->
                       val posterUrl = meta.posterUrl?.let { url ->
                           // Extract relative path from absolute TMDB URL
                           // Absolute: https://image.tmdb.org/t/p/w500/abc123.jpg
                           // Relative: /abc123.jpg
                           if (url.contains("/t/p/")) {
                               // Skip the size part (e.g., "w500") and keep the rest
                               Regex(".*/t/p/[^/]+(/.+)").find(url)?.groupValues?.getOrNull(1) ?: url
                           } else url
                       }
                       // A rating of 0 is treated as missing, so the merge in state keeps the
                       // result's own tmdbRating instead of overwriting it with 0.
                       SearchMetadata(posterUrl, meta.rating.takeIf { it > 0f }, meta.year)
                   }
                   // Merge rather than replace, so metadata from earlier batches stays. For an id
                   // present in both maps, the newer entry wins.
                   _metadata.value = _metadata.value + updateMap
                }
        }
    }

    /**
     * Deduplicate series results (e.g., "House of Dragon S01E01" shouldn't show as separate show).
     */
    private fun deduplicateSeriesResults(results: List<SearchResult>): List<SearchResult> {
        val (shows, others) = results.partition { it.contentType == ContentType.SHOW }
        
        // Group shows by series identity
        val grouped = shows.groupBy { getSeriesIdentifier(it.channel) }
        
        // Take the best representative from each group
        val dedupedShows = grouped.map { (_, episodes) ->
            // If we have a "Series" or "Season" entry, prefer the best-scoring one
            val seriesEntries = episodes.filter { !isIndividualEpisode(it.channel) }
            // A non-episode entry of the group takes priority over any episode, even one with a
            // higher score.
            if (seriesEntries.isNotEmpty()) {
                seriesEntries.maxByOrNull { it.matchScore } ?: seriesEntries.first()
            } else {
                // Otherwise, clean up the title from the best match
                val best = episodes.maxByOrNull { it.matchScore } ?: episodes.first()
                // Everything from the episode marker to the end is cut. For example, "Show S01E02
                // Pilot" becomes "Show", and "Show 1x02" becomes "Show".
                val cleanTitle = best.channel.title
                    .replace(Regex("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[EeXx]\\d+.*$"), "")
                    .trim()
                // If stripping leaves a blank title, as with a title that is only "S01E01", the
                // original title is kept.
                best.copy(channel = best.channel.copy(title = cleanTitle.ifBlank { best.channel.title }))
            }
        }
        
        // Non-show results and the deduplicated shows are re-sorted together, because grouping
        // loses the earlier order.
        return (others + dedupedShows).sortedByDescending { it.matchScore }
    }

    /**
     * Get a stable identifier for series grouping.
     * Prefers relationId (Xtream series ID) over title parsing.
     */
    private fun getSeriesIdentifier(channel: Channel): String {
        // Use relationId if available (Xtream series ID is consistent)
        val relationId = channel.relationId
        if (!relationId.isNullOrBlank()) {
            // If relationId is just a series ID (e.g., "1234"), use it directly
            if (relationId.toIntOrNull() != null) {
                // The "relation:" and "title:" prefixes keep an id like "1234" from colliding with
                // a show literally titled "1234".
                return "relation:$relationId"
            }
            // If it contains episode info, extract series part
            val seriesPart = relationId.replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$"), "").trim()
            // If stripping the episode part leaves nothing, the title-based key is used instead.
            if (seriesPart.isNotBlank()) {
                return "relation:${seriesPart.lowercase()}"
            }
        }
        
        // Fallback: use cleaned title
        var title = channel.title
        
        // Remove episode info: "S01E02", "1x02", etc.
        title = title.replace(Regex("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[EeXx]\\d+.*$"), "").trim()
        
        // Remove year at end: "(2024)"
        title = title.replace(Regex("\\s*\\(\\d{4}\\)\\s*$"), "").trim()
        
        // Lowercasing means "Show" and "SHOW" fall into the same group.
        return "title:${title.lowercase()}"
    }

    private data class SearchContext(
        val query: String,
        val filters: SearchFilters,
        val playlists: List<Playlist>,
        val profile: Profile?
    )

    /**
     * Calculate match score for relevance ranking.
     */
    private fun calculateMatchScore(query: String, channel: Channel): Int {
        /**
         * A blank query scores every result 0. With filters only, the order is the repository
         * order, since sortedByDescending is stable.
         */
        if (query.isBlank()) return 0
        
        val queryLower = query.lowercase()
        val titleLower = channel.title.lowercase()
        val categoryLower = channel.category.lowercase()
        
        var score = 0
        
        // Exact match (highest)
        if (titleLower == queryLower) score += 1000
        
        // Starts with
        else if (titleLower.startsWith(queryLower)) score += 500
        
        // Contains query
        else if (titleLower.contains(queryLower)) score += 300
        
        // Word matches
        else {
            // Every pair of query word and title word scores. For example, query "big city"
            // against title "the big town" gives 200 for "big", and nothing for "city".
            val queryWords = queryLower.split("\\s+".toRegex())
            val titleWords = titleLower.split("\\s+".toRegex())
            
            for (qWord in queryWords) {
                for (tWord in titleWords) {
                    if (tWord == qWord) score += 200
                    else if (tWord.startsWith(qWord)) score += 100
                    else if (tWord.contains(qWord)) score += 50
                    else if (qWord.length >= 3 && tWord.contains(qWord)) score += 25
                }
            }
        }
        
        // Category match
        if (categoryLower.contains(queryLower)) score += 50
        
        // Episode pattern bonus
        if (queryLower.matches(".*s\\d+.*e\\d+.*".toRegex())) {
            val epPattern = Regex("s(\\d+).*e(\\d+)")
            val queryEp = epPattern.find(queryLower)
            val titleEp = epPattern.find(titleLower)
            if (queryEp != null && titleEp != null) {
                val qSeason = queryEp.groupValues[1]
                val qEpisode = queryEp.groupValues[2]
                val tSeason = titleEp.groupValues[1]
                val tEpisode = titleEp.groupValues[2]
                // Season and episode numbers are compared as strings from the lowercased title. So
                // "s1e2" does not match "s01e02", while "got s01e02" matches "... S01E02 ..." for
                // +500.
                if (qSeason == tSeason && qEpisode == tEpisode) score += 500
            }
        }
        
        return score
    }

    /**
     * Detect the content type from channel data.
     */
    private fun detectContentType(channel: Channel): ContentType {
        // 1. Try database checks first
        if (channel.isSeries()) return ContentType.SHOW
        // Flags stored on the channel take priority. Heuristics below run only when none of them
        // is set.
        if (channel.isVod()) return ContentType.MOVIE
        if (channel.isLive()) return ContentType.LIVE

        // 2. Heuristic checks on category and title
        val category = channel.category.lowercase()
        val title = channel.title.lowercase()
        
        // Strong series indicators in title
        if (title.contains(Regex("s\\d+\\s*e\\d+"))) {
             // A title pattern like "s01e02" marks a show even if the category names movies.
             return ContentType.SHOW
        }
        
        // Check category keywords for Series
        val seriesKeywords = listOf("series", "show", "dizi", "diziler", "tv shows", "episode", "bölüm", "bolum")
        // Matching is by substring on the lowercased category, so "tv series hd" matches "series".
        if (seriesKeywords.any { category.contains(it) }) {
            return ContentType.SHOW
        }
        
        // Check category keywords for Movies
        val movieKeywords = listOf("movie", "film", "cinema")
        // Series keywords are checked first, so a category holding both "series" and "movie" is a
        // show.
        if (movieKeywords.any { category.contains(it) }) {
            return ContentType.MOVIE
        }

        // Default fallback
        return ContentType.LIVE
    }
    
    /**
     * Check if this channel is an individual episode (not a series entry).
     */
    private fun isIndividualEpisode(channel: Channel): Boolean {
        // Check if title contains episode identifiers
        val title = channel.title
        // The same pattern is checked in both title and relationId, so an episode is detected even
        // when its title carries no marker.
        val hasEpisodeIdentifier = title.contains(Regex("[Ss]\\d+\\s*[Ee]\\d+")) ||
                                   channel.relationId?.contains(Regex("[Ss]\\d+\\s*[Ee]\\d+")) == true
                                   
        if (hasEpisodeIdentifier) return true
        
        // Without an episode identifier it is treated as a series entry.
        return false
    }

    /**
     * Whether a category is hidden by the profile's adult-content filter.
     */
    private fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, category: String): Boolean {
        // With no profile, or with filtering off, nothing is hidden, whatever the playlists list
        // as adult.
        if (profile == null || !profile.filterAdultContent) return false
        // Check explicit user-defined list first
        if (adultCategories.contains(category)) return true
        // Check common keywords as fallback
        val cat = category.lowercase()
        // The keyword check is by substring on the lowercased name, so "Adult Movies" is hidden
        // without being listed. The explicit list above is matched case-sensitively.
        return cat.contains("adult") || 
               cat.contains("xxx") || 
               cat.contains("18+") || 
               cat.contains("+18") ||
               cat.contains("porn") || 
               cat.contains("erotic") ||
               cat == "adults"
    }

    /**
     * Perform raw search with filters.
     */
    private fun rawSearch(context: SearchContext): Flow<RawSearchState> {
        val query = context.query
        val filters = context.filters
        val playlists = context.playlists
        val profile = context.profile
        
        // A query under two characters with default filters skips the repository and returns no
        // results. For example, "a" gives an empty list. Once any filter is set, even an empty
        // query runs a search.
        if (query.length < 2 && filters == SearchFilters()) {
            return flow {
                 emit(RawSearchState(
                    query = query,
                    filters = filters,
                    results = emptyList(),
                    categories = emptyList(),
                    playlists = playlists,
                    isSearching = false
                ))
            }
        }

        // The first emission clears old results and sets isSearching, so the UI can show loading
        // until the final emission.
        return kotlinx.coroutines.flow.flow {
            emit(RawSearchState(
                query = query,
                filters = filters,
                results = emptyList(),
                categories = emptyList(),
                playlists = playlists,
                isSearching = true
            ))
            
            // Helper to get adult categories if filtering is enabled
            val adultCategories = if (profile?.filterAdultContent == true) {
                // Adult categories are the union over every playlist, not only the one selected in
                // filters.
                playlists.flatMap { it.adultCategories }.toSet()
            } else emptySet()
                 
            // Search with filters - request more results to account for filtering
            val searchLimit = 150 // Fetch more to account for client-side filtering
            // The 150-row limit applies before the adult, category and type filters and
            // deduplication, so fewer than 150 results can remain.
            val rawResults = channelRepository.searchChannels(
                query,
                filters.playlistUrl,
                searchLimit
            ).filter { channel ->
                !isAdultCategory(profile, adultCategories, channel.category)
            }
            
            // Convert to SearchResult with content type detection
            val seriesResults = rawResults.mapNotNull { channel ->
                val contentType = detectContentType(channel)
                
                // Apply category/content type filters
                val categoryMatch = filters.category == null || channel.category.equals(filters.category, ignoreCase = true)
                val typeMatch = filters.contentType == null || contentType == filters.contentType
                
                if (categoryMatch && typeMatch) {
                    SearchResult(
                        channel = channel,
                        contentType = contentType,
                        matchScore = calculateMatchScore(query, channel),
                        posterUrl = null
                    )
                } else null
            }.sortedByDescending { it.matchScore }
                .let { deduplicateSeriesResults(it) }
            
            val finalResults = seriesResults

            // Fetch metadata for results that don't have it yet
            val resultsToFetch = finalResults.filter { result ->
                    (result.contentType == ContentType.MOVIE || result.contentType == ContentType.SHOW) && 
                    !_requestedMetadataIds.contains(result.channel.id)
                }
                .map { it.channel }
                .take(20) // Safety limit on auto-fetch
            
            if (resultsToFetch.isNotEmpty()) {
                // Ids are marked as requested before the fetch starts, so later emissions of the
                // search flow do not launch a second fetch for them. Nothing in this class ever
                // removes an id, so each channel is requested at most once per ViewModel.
                _requestedMetadataIds.addAll(resultsToFetch.map { it.id })
                fetchMetadataForChannels(resultsToFetch)
            }
            
            // Extract available categories from results
            val categories = rawResults
                .map { it.category }
                .filter { it.isNotBlank() }
                .distinct()
                .sorted()
            
            emit(RawSearchState(
                query = query,
                filters = filters,
                results = finalResults,
                categories = categories,
                playlists = playlists,
                isSearching = false
            ))
        }
    }

    /**
     * Update search query.
     */
    fun setQuery(query: String) {
        _query.value = query
    }

    /**
     * Update search filters.
     */
    fun setFilters(filters: SearchFilters) {
        _filters.value = filters
    }

    /**
     * Clear search filters.
     */
    fun clearFilters() {
        _filters.value = SearchFilters()
    }

    /**
     * Call this when visible items change to load their metadata.
     */
    fun onVisibleResultsChanged(results: List<SearchResult>) {
        // Find results that haven't been requested yet and have no poster
        val toFetch = results
            .filter { (it.contentType == ContentType.MOVIE || it.contentType == ContentType.SHOW) &&
                     !_requestedMetadataIds.contains(it.channel.id) &&
                     it.posterUrl == null }
            .map { it.channel }
            
        // Unlike the automatic fetch in rawSearch, this path also skips results that already have
        // a poster and has no 20-item cap.
        if (toFetch.isNotEmpty()) {
            _requestedMetadataIds.addAll(toFetch.map { it.id })
            fetchMetadataForChannels(toFetch)
        }
    }
}
