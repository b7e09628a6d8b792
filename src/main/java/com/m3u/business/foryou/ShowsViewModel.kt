/*
 * Holds the state behind a screen of series channels, driven by the current profile id read from
 * the settings DataStore. That id selects the profile, its chosen categories and its favorites,
 * which keep only series channels. Category rows come from combining the playlists, profile,
 * categories, sort preference and a refresh counter, then running ForyouCategoriesProducer on the
 * IO dispatcher. Artwork metadata for visible channels is fetched a few at a time and added to a
 * shared map. Saved scroll and focus values are cleared on each later profile change, and a helper
 * collapses series episodes into one entry per series.
 */
package com.m3u.business.foryou

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ShowsViewModel @Inject constructor(
    internal val playlistRepository: PlaylistRepository,
    internal val channelRepository: ChannelRepository,
    internal val profileRepository: ProfileRepository,
    private val favoriteDao: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * Seeded with 0 until the DataStore emits. Eager sharing keeps it collected from construction,
     * so the flows derived from it below always have a live id.
     */
    private val currentProfileId = flowOf(settings, PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * flatMapLatest cancels the previous profile's observation whenever the id changes.
     */
    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .flatMapLatest { id -> profileRepository.observe(id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val selectedCategories: StateFlow<List<String>> = currentProfileId
        .flatMapLatest { id -> profileRepository.observeCategories(id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlists: StateFlow<Map<Playlist, Int>> = playlistRepository
        .observeAllCounts()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    internal val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * A counter rather than a flag: each refresh() raises it, so every refresh gives a new value
     * even when all other inputs are unchanged.
     */
    private val _refreshTrigger = MutableStateFlow(0)

    /**
     * combine emits only after all five sources have produced a value. flatMapLatest cancels a
     * producer that is still running when a newer input arrives, and flowOn moves that work onto
     * the IO dispatcher.
     */
    val foryouCategories: StateFlow<ForyouCategoriesState> = combine(
        playlists,
        currentProfile,
        selectedCategories,
        flowOf(settings, PreferencesKeys.CATEGORY_SORT_PREFERENCE),
        _refreshTrigger,
        ::ForyouCategoriesInput
    )
        .distinctUntilChanged { old, new ->
            if (old.trigger != new.trigger) return@distinctUntilChanged false

            // When the trigger is unchanged, the input is dropped if the four data fields are
            // equal. For example, refresh() moves the trigger from 0 to 1, so identical data is
            // still produced again.
            old.playlists == new.playlists &&
                old.profile == new.profile &&
                old.selectedCategories == new.selectedCategories &&
                old.sortPreference == new.sortPreference
        }
        .flatMapLatest { input ->
            flow { ForyouCategoriesProducer(input, this@ShowsViewModel).produce(this) }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ForyouCategoriesState(emptyList(), emptyList(), emptyList())
        )

    /**
     * Each favorite is resolved by contentId; favorites whose channel lookup returns null are
     * skipped, and non-series channels are dropped. Upstream stays active for 5 seconds after the
     * last subscriber leaves.
     */
    val favoriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { id ->
            favoriteDao.observeByProfile(id).map { favorites ->
                favorites.mapNotNull { channelRepository.get(it.contentId) }.filter { it.isSeries() }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Saved scroll and focus state; reset when the profile changes
    var savedFocusedRowKey: String? = null
    var savedScrollIndex = 0
    var savedScrollOffset = 0
    val savedRowScrollStates = mutableMapOf<String, Pair<Int, Int>>()
    var savedFocusedItemIndex = -1

    /**
     * Restores every saved field to the value it is initialized with.
     */
    fun resetScrollState() {
        savedScrollIndex = 0
        savedScrollOffset = 0
        savedRowScrollStates.clear()
        savedFocusedRowKey = null
        savedFocusedItemIndex = -1
    }

    init {
        // Reset scroll state whenever the profile changes
        viewModelScope.launch {
            // drop(1) skips the value the StateFlow replays on subscription. Because the seed is
            // 0, the first id loaded from settings also counts as a change if it differs.
            currentProfileId.drop(1).collect {
                resetScrollState()
            }
        }

    }

    /**
     * Keyed by channel id. Entries are only ever added, and a channel already in the map is never
     * fetched again.
     */
    internal val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata

    fun refresh() {
        // Loading is set before the trigger moves, so the screen shows loading while the
        // categories are produced again.
        _isLoading.value = true
        _refreshTrigger.value += 1
    }

    fun onVisibleChannelsChanged(channels: List<Channel>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips channels with no cover and channels already in the map, then caps the batch at
            // ten; the rest wait for a later call.
            val missingMetadata = channels
                .filter { it.cover != null }
                .filter { !_channelMetadata.value.containsKey(it.id) }
                .take(10) // Load at most 10 per call

            if (missingMetadata.isEmpty()) return@launch

            missingMetadata.forEach { channel ->
                val metadata = if (channel.url.contains("/series/", ignoreCase = true)) {
                    // For series URLs there are up to three lookups. First a series lookup; if it
                    // has no backdrop, a movie lookup with the cover; if that also has no
                    // backdrop, a movie lookup without the cover, whose result is used as is.
                    val series = tmdbRepository.getTmdbMetadataForSeries(channel.title, channel.cover)
                    // Fall back to a movie lookup when the series lookup has no backdrop
                    if (series?.backdropUrl == null) {
                        val movie = tmdbRepository.getTmdbMetadata(channel.title, channel.cover, 0)
                        if (movie?.backdropUrl != null) movie 
                        else {
                            // Fallback to movie search without poster match
                            tmdbRepository.getTmdbMetadata(channel.title, null, 0)
                        }
                    } else series
                } else {
                    tmdbRepository.getTmdbMetadata(channel.title, channel.cover, 0)
                }
                
                // A null result is not stored, so that channel is tried again on the next call.
                if (metadata != null) {
                    // update performs an atomic read-modify-write, so parallel launches each add
                    // their own entry.
                    _channelMetadata.update { it + (channel.id to metadata) }
                }
            }
        }
    }

    // Collapses series episodes into one entry per series; non-series channels are appended unchanged
    internal fun deduplicateSeries(
        channels: List<Channel>,
        isLatestEpisodesCategory: Boolean
    ): List<Channel> {
        if (channels.isEmpty()) return emptyList()

        val seriesChannels = channels.filter { it.url.contains("/series/", ignoreCase = true) }
        val otherChannels = channels.filter { !it.url.contains("/series/", ignoreCase = true) }
        // With no series URLs, only the non-series channels are returned, in their original order.
        if (seriesChannels.isEmpty()) return otherChannels

        // Channels with a valid series id are grouped by relationId. For latest episodes the
        // highest id wins; otherwise the first in list order wins. For example, ids 5, 9, 7 give 9
        // or 5.
        val withSeriesId = seriesChannels.filter { it.hasValidSeriesId() }
        val groupedById = if (isLatestEpisodesCategory) {
            withSeriesId
                .groupBy { it.relationId!! }
                .mapNotNull { (_, episodes) ->
                    episodes.maxByOrNull { it.id }
                        ?.let { it.copy(title = cleanSeriesTitle(it.title)) }
                }
        } else {
            withSeriesId
                .groupBy { it.relationId!! }
                .mapNotNull { (_, episodes) ->
                    episodes.firstOrNull()
                        ?.let { it.copy(title = cleanSeriesTitle(it.title)) }
                }
        }

        // Series without a usable id are grouped by the name parsed from the title
        val groupedByName = seriesChannels
            .filter { !it.hasValidSeriesId() }
            .groupBy { extractSeriesName(it.title) }
            .mapNotNull { (name, episodes) ->
                if (name.isBlank() || episodes.isEmpty()) return@mapNotNull null
                // Groups by name use the highest id for latest episodes and the lowest id
                // otherwise. Channels whose parsed name is blank are left out of the result.
                val representative = if (isLatestEpisodesCategory) {
                    episodes.maxByOrNull { it.id }
                } else {
                    episodes.minByOrNull { it.id }
                }
                representative?.copy(title = name)
            }

        // Output order is id groups, then name groups, then non-series channels, so the input's
        // interleaving is lost.
        return groupedById + groupedByName + otherChannels
    }

    /**
     * Strips the episode suffix in stages: "Show - S01E02 Pilot" and "Show S1 E2" become "Show",
     * "Show – Episode 3" becomes "Show", and "Show 2x05" becomes "Show". A trailing dash left
     * behind is then removed and the result is trimmed.
     */
    private fun extractSeriesName(title: String): String = title
        .replace(Regex("\\s*[-\u2013\u2014]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
        .replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
        .replace(Regex("\\s*[-\u2013\u2014]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
        .replace(Regex("\\s*\\d+x\\d+.*"), "")
        .replace(Regex("\\s*[-\u2013\u2014]\\s*\$"), "")
        .trim()

    /**
     * Returns exactly what extractSeriesName returns.
     */
    private fun cleanSeriesTitle(title: String): String = extractSeriesName(title)
}
