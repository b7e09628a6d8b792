package com.m3u.tv.screens.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * ViewModel for category detail screen
 */
@HiltViewModel
class CategoryDetailViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val tmdbRepository: TmdbRepository
) : ViewModel() {

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels
    
    // TMDB metadata for channels (channel ID -> metadata)
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    
    // Saved grid scroll state
    var savedGridScrollIndex: Int = 0
    var savedGridScrollOffset: Int = 0
    /**
     * A value of 0 or higher is an item index to refocus when the screen is restored.
     */
    var savedFocusedItemIndex: Int = -1  // -1 means no focus to restore
    
    fun loadCategory(playlistUrl: String, categoryName: String) {
        viewModelScope.launch {
            // Each call starts a new coroutine without cancelling earlier ones. Overlapping calls
            // can finish in any order, and the last one to finish wins.
            _isLoading.value = true
            
            try {
                val rawChannels = channelRepository.getChannelsByCategory(
                    playlistUrl, 
                    categoryName,
                    limit = Int.MAX_VALUE
                )
                // Special handling for "Son Yayınlanan Bölümler" - show latest episode per series
                val isLatestEpisodesCategory = categoryName.contains("Son Yayınlanan", ignoreCase = true) ||
                    (categoryName.contains("Latest", ignoreCase = true) && categoryName.contains("Episode", ignoreCase = true))
                // Items whose URL contains "/series/" collapse to one entry per series. For
                // example, episodes with ids 10, 11 and 12 of one series become only id 10, or
                // only id 12 for a latest-episodes category.
                val deduplicated = deduplicateSeries(rawChannels, isLatestEpisodesCategory)
                _channels.value = deduplicated
                
                // Fetch TMDB metadata for VOD/Series items in background
                val vodChannels = deduplicated.filter { it.isVod() || it.isSeries() }
                if (vodChannels.isNotEmpty()) {
                    // This runs in its own coroutine, so isLoading turns false as soon as the
                    // channel list is set, without waiting for metadata.
                    fetchMetadataForChannels(vodChannels)
                }
            } finally {
                // isLoading is reset even when the query throws, so the screen never stays stuck
                // in a loading state.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Fetch TMDB metadata for all VOD/Series channels
     */
    private fun fetchMetadataForChannels(channels: List<Channel>) {
        viewModelScope.launch {
            tmdbRepository.getMetadataBatch(channels, 2)
                .collect { metadataMap ->
                    // Merge new metadata with existing
                    _channelMetadata.value = _channelMetadata.value + metadataMap
                }
        }
    }
    
    /**
     * Deduplicate series - group by series ID (relationId).
     * Falls back to title-based grouping only for channels without a valid seriesId.
     * 
     * @param isLatestEpisodesCategory If true, show the LATEST (highest ID) episode per series
     *                                 instead of the first (lowest ID) episode
     */
    private fun deduplicateSeries(channels: List<Channel>, isLatestEpisodesCategory: Boolean = false): List<Channel> {
        // Separate series from non-series content
        // Detect series by URL containing "/series/"
        val seriesChannels = channels.filter { it.url.contains("/series/", ignoreCase = true) }
        val nonSeriesChannels = channels.filter { !it.url.contains("/series/", ignoreCase = true) }
        
        if (seriesChannels.isEmpty()) {
            return nonSeriesChannels
        }
        
        // Special handling for "Son Yayınlanan Bölümler" category
        // Show the LATEST episode (highest ID) per series instead of the first
        if (isLatestEpisodesCategory) {
            // On this path titles are left as they are, and title groups with a blank extracted
            // name are kept, unlike the first-episode path below.
            return deduplicateToLatestEpisode(seriesChannels) + nonSeriesChannels
        }
        
        // Group series by seriesId when available
        val seriesWithId = seriesChannels.filter { it.hasValidSeriesId() }
        val seriesWithoutId = seriesChannels.filter { !it.hasValidSeriesId() }
        
        // Group channels with valid seriesId
        val groupedByIdSeries = seriesWithId
            .groupBy { it.relationId!! }
            .values
            .mapNotNull { seriesGroup ->
                // Use lowest ID = first episode
                seriesGroup.minByOrNull { it.id }?.let { episode ->
                    // Clean title using title-based extraction
                    val cleanTitle = cleanSeriesTitle(episode.title)
                    // The id-grouped path keeps the original title when cleaning leaves it blank,
                    // whereas the title-based fallback below drops such items instead.
                    episode.copy(title = cleanTitle)
                }
            }
        
        // Fallback: group channels without seriesId by title
        val titleBasedSeries = seriesWithoutId
            .groupBy { extractSeriesName(it.title) }
            .entries
            .mapNotNull { (seriesName, seriesGroup) ->
                if (seriesName.isNotBlank() && seriesGroup.isNotEmpty()) {
                    // A title group with a blank extracted name is dropped entirely, so titles
                    // made only of an episode code such as "S01E02" vanish from the list.
                    seriesGroup
                        .minByOrNull { it.id }
                        ?.copy(title = seriesName)
                } else null
            }
        
        // Id-grouped series come first, then title-grouped series, then non-series items, so the
        // original interleaving of series and non-series items is not kept.
        return groupedByIdSeries + titleBasedSeries + nonSeriesChannels
    }
    
    /**
     * Extract series name from episode title.
     * Handles formats: "Show Name - S01 E01 - Episode Name", "Show Name S01E01", etc.
     */
    private fun extractSeriesName(title: String): String {
        // Remove season/episode patterns: "- S01 E06 - Name", "S01E06", "S01 E06", etc.
        val seasonEpisodePattern = Regex("""\s*[-–—]\s*[Ss]\d+\s*[Ee]\d+.*""")
        
        // Also remove other common patterns: "S01E06", "S1E6", "E01", "Episode", etc.
        val seasonOnly = Regex("""\s*[Ss]\d+\s*[Ee]\d+.*""")
        val episodeOnly = Regex("""\s*[-–—]\s*[Ee](?:pisode)?\s*\d+.*""", RegexOption.IGNORE_CASE)
        val numbersOnly = Regex("""\s*\d+x\d+.*""")
        
        var cleaned = title
        // Order matters here. The dashed "- S01 E06 - Name" form is removed first, so the
        // separator goes with it. Then bare "S01E06" is removed, then "- Episode 3" or "- E3",
        // then "1x06". Each pattern cuts from its match to the end of the title.
        cleaned = cleaned.replace(seasonEpisodePattern, "")
        cleaned = cleaned.replace(seasonOnly, "")
        cleaned = cleaned.replace(episodeOnly, "")
        cleaned = cleaned.replace(numbersOnly, "")
        
        // Remove trailing separators and clean up
        cleaned = cleaned.replace(Regex("""\s*[-–—]\s*$"""), "")
        cleaned = cleaned.trim()
        
        return cleaned
    }
    
    /**
     * Clean series title for display.
     * If cleaning results in a blank string, return original title.
     */
    private fun cleanSeriesTitle(title: String): String {
        val extracted = extractSeriesName(title)
        return extracted.ifBlank { title }
    }
    
    /**
     * For "Son Yayınlanan Bölümler" category, show the LATEST episode per series.
     * This uses the same grouping logic but takes the episode with the HIGHEST ID.
     */
    private fun deduplicateToLatestEpisode(channels: List<Channel>): List<Channel> {
        // Group series by seriesId when available
        val seriesWithId = channels.filter { it.hasValidSeriesId() }
        val seriesWithoutId = channels.filter { !it.hasValidSeriesId() }
        
        // Group channels with valid seriesId - take HIGHEST ID (latest episode)
        val groupedByIdSeries = seriesWithId
            .groupBy { it.relationId!! }
            .values
            .mapNotNull { seriesGroup ->
                seriesGroup.maxByOrNull { it.id } // Take highest ID = latest episode
            }
        
        // Fallback: group channels without seriesId by title - take latest by ID
        val titleBasedSeries = seriesWithoutId
            .groupBy { extractSeriesName(it.title) }
            .values
            .mapNotNull { seriesGroup ->
                seriesGroup.maxByOrNull { it.id }
            }
        
        return groupedByIdSeries + titleBasedSeries
    }
}
