/*
 * Backs a movies screen by turning the current profile, its selected categories, playlist counts
 * and a sort preference into a state with recently added items and movie category sections, plus
 * favorite VOD channels and lazily fetched TMDB metadata. The profile id read from settings drives
 * the profile, category, favorites and scroll-reset flows, so switching profiles recomputes them
 * all. Section building runs on the IO dispatcher and, on each run, clears the loading flag that
 * refresh() sets. Scroll and focus fields are plain mutable values that the UI writes and reads
 * back; they are cleared on each later profile change.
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
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
import kotlinx.coroutines.launch

/**
 * Movies ViewModel.
 * Filtering and sorting of the category sections run on the IO dispatcher.
 */
@HiltViewModel
class MoviesViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val profileRepository: ProfileRepository,
    private val favoriteDao: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {



    // Track scroll position
    var savedScrollIndex: Int = 0
    var savedScrollOffset: Int = 0
    var savedFocusedRowKey: String? = null
    /**
     * -1 together with a null row key is the "nothing focused" state that resetScrollState
     * restores.
     */
    var savedFocusedItemIndex: Int = -1
    val savedRowScrollStates: MutableMap<String, Pair<Int, Int>> = mutableMapOf() // rowKey -> (index, offset)


    /**
     * Started eagerly with 0, so until settings load, every profile-dependent flow below sees the
     * "no profile" case.
     */
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .flatMapLatest { profileId ->
            flow {
                // Ids of zero or below mean no profile, which disables adult filtering downstream.
                if (profileId <= 0) emit(null)
                else emit(profileRepository.get(profileId))
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Selected categories to filter content.
     */
    val selectedCategories: StateFlow<List<String>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                // The repository takes a Long id while settings store an Int, hence the
                // conversion.
                profileRepository.getSelectedCategories(profileId.toLong())
            } else {
                flow { emit(emptyList()) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Playlist counts; the category sections are built from these playlists.
     */
    val playlists: StateFlow<Map<Playlist, Int>> = playlistRepository
        .observeAllCounts()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    /**
     * Starts true so the UI shows loading until the first section build emits.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Incremented by refresh() to bypass distinctUntilChanged
    private val _refreshTrigger = MutableStateFlow(0)

    /**
     * Combined Categories for "For You" tab.
     * Filters adult content when the profile asks for it.
     */
    val foryouCategories: StateFlow<ForyouCategoriesState> = combine(
        playlists,
        currentProfile,
        selectedCategories,
        settings.flowOf(PreferencesKeys.CATEGORY_SORT_PREFERENCE),
        _refreshTrigger
    ) { playlists, profile, selected, sortPref, trigger ->
        ForyouCategoriesInput(playlists, profile, selected, sortPref, trigger)
    }
        .distinctUntilChanged { old, new ->
            // Compare all fields but allow trigger changes to force refresh
            if (old.trigger != new.trigger) false
            else old.playlists == new.playlists &&
                    old.profile == new.profile &&
                    old.selectedCategories == new.selectedCategories &&
                    old.sortPreference == new.sortPreference
        }
        .flatMapLatest { input ->
            flow {
                // Each run works on one snapshot of inputs; flatMapLatest cancels an unfinished
                // run when newer inputs arrive.
                val cachedPlaylists = input.playlists
                val currentProfile = input.profile
                val selectedCategories = input.selectedCategories
                val sortPref = input.sortPreference

                // With no playlists there is nothing to scan, so an empty state is emitted and
                // loading ends immediately.
                if (cachedPlaylists.isEmpty()) {
                    _isLoading.value = false
                    emit(ForyouCategoriesState(
                        emptyList(),
                        emptyList(),
                        emptyList()
                    ))
                    return@flow
                }

                // 1. Pre-calculate adult categories
                val adultCategories = if (currentProfile?.filterAdultContent == true) {
                    // Union of every playlist's declared adult categories, matched exactly by
                    // isAdultCategory before its keyword checks.
                    cachedPlaylists.keys.flatMap { it.adultCategories }.toSet()
                } else emptySet()

                // 2. Load data
                val allRecentItems = channelRepository.getLatestAddedMovies(60, selectedCategories)
                // Filtering happens before take(20), so fewer than 20 items remain when many of
                // the 60 requested fall in adult categories.
                val recentlyAdded = allRecentItems.filterNot {
                    currentProfile?.filterAdultContent == true && isAdultCategory(currentProfile, adultCategories, it.category)
                }.take(20)

                val moviesSections = mutableListOf<CategorySection>()

                for (playlist in cachedPlaylists.keys) {
                    // Lists the playlist's categories without hidden ones; the second argument is
                    // passed as an empty string here.
                    val allCats = playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(playlist.url, "")
                    val categories = if (currentProfile?.filterAdultContent == true) {
                        allCats.filterNot { isAdultCategory(currentProfile, adultCategories, it) }
                    } else {
                        allCats
                    }

                    // Each category costs one sample query, plus a count query if it qualifies, so
                    // run time grows with the total category count across playlists.
                    for (categoryName in categories) {
                        val sampleChannels = channelRepository.getChannelsByCategory(
                            playlist.url, categoryName, limit = 100
                        )
                        // Skipping empty samples also keeps the ratios below from dividing by
                        // zero.
                        if (sampleChannels.isEmpty()) continue

                        // Float total so the ratios below are fractions: 55 VOD out of 100 gives
                        // 0.55, not integer 0.
                        val total = sampleChannels.size.toFloat()
                        val vodCount = sampleChannels.count { it.isVod() }
                        val seriesCount = sampleChannels.count { it.isSeries() }

                        val isTurkishSeries =
                            categoryName.contains("dizi", ignoreCase = true) ||
                                    categoryName.contains("diziler", ignoreCase = true)

                        // Series wins over movie: a sample with 60 series and 40 VOD items is a
                        // series category even if its name holds "film", and any name with "show"
                        // or "series" is excluded too.
                        val isSeriesCategory = isTurkishSeries ||
                                (seriesCount / total > 0.5) ||
                                categoryName.contains("series", ignoreCase = true) ||
                                categoryName.contains("show", ignoreCase = true)

                        // A category is a movie one if more than half its sample is VOD or its
                        // name holds "movie" or "film", case-insensitively; exactly 50 of 100 VOD
                        // does not pass the ratio test.
                        val isMovieCategory = !isSeriesCategory && (
                                (vodCount / total > 0.5) ||
                                        categoryName.contains("movie", ignoreCase = true) ||
                                        categoryName.contains("film", ignoreCase = true)
                                )

                        if (isMovieCategory && !isAdultCategory(currentProfile, adultCategories, categoryName)) {
                            // The badge count is the full count from the repository, while the
                            // section only carries the first 20 of the up to 100 sampled channels.
                            val totalCount = channelRepository.countChannelsByCategory(playlist.url, categoryName)
                            moviesSections.add(
                                CategorySection(
                                    id = "${playlist.url}::$categoryName",
                                    playlistUrl = playlist.url,
                                    categoryName = categoryName,
                                    displayName = categoryName,
                                    categoryTag = "[Film]",
                                    channelCount = totalCount,
                                    channels = sampleChannels.take(20)
                                )
                            )
                        }
                    }
                }

                // Sections are ordered by their display name under the stored sort preference.
                val sortedMovies = com.m3u.core.util.sortCategories(
                    moviesSections, sortPref
                ) { it.displayName }

                // An empty selection means no category filter; otherwise names match
                // case-insensitively, so "Action" keeps a section named "action".
                val finalMovies = if (selectedCategories.isEmpty()) sortedMovies
                else sortedMovies.filter { section -> selectedCategories.any { it.equals(section.categoryName, ignoreCase = true) } }

                // Cleared only after the full build, so a refresh keeps the loading flag up until
                // new sections are ready.
                _isLoading.value = false
                // The second list is passed empty in every emission of this flow.
                emit(ForyouCategoriesState(
                    recentlyAdded,
                    emptyList(),
                    finalMovies
                ))
            }
        }
        .flowOn(kotlinx.coroutines.Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, ForyouCategoriesState(emptyList(), emptyList(), emptyList()))

    // Live favorite channels
    val favoriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                // Each favorite list emission triggers one channel lookup per entry; lookups
                // returning null are dropped, and only VOD channels are kept.
                favoriteDao.observeByProfile(profileId).map { favorites ->
                    // Fetch actual channels for the given favorites
                    favorites.mapNotNull { favorite ->
                        channelRepository.get(favorite.contentId)
                    }.filter { it.isVod() }
                }
            } else {
                // Without a profile there are no favorites, so a single empty list is emitted.
                flow { emit(emptyList()) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Simple adult check by category name
     */
    private fun isAdultCategory(
        profile: Profile?,
        adultCategories: Set<String>,
        categoryName: String
    ): Boolean {
        // Returns false whenever filtering is off, so callers may call it unconditionally, as the
        // movie check does.
        if (profile?.filterAdultContent != true) return false
        if (adultCategories.contains(categoryName)) return true

        // Keyword matching is done on the lowercased name, so "XXX Movies" and "Adult Films" both
        // count as adult.
        val lower = categoryName.lowercase()
        return lower.contains("adult") ||
                lower.contains("xxx") ||
                lower.contains("18+") ||
                lower.contains("+18") ||
                lower.contains("porn") ||
                lower.contains("erotic") ||
                lower == "adults"
    }


    /**
     * Keyed by channel id; entries are only ever added or replaced, never removed, for the life of
     * the ViewModel.
     */
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata

    init {
        viewModelScope.launch {
            // drop(1) skips the value current at collection time, so only later profile switches
            // reset scroll state; setting the same id again does not, as StateFlow ignores equal
            // values.
            currentProfileId
                .drop(1)
                .collect {
                    resetScrollState()
                }
        }
    }

    fun refresh() {
        // Set before the trigger bump so the UI shows loading before the rebuild starts.
        _isLoading.value = true
        // Increment trigger to force flatMapLatest to re-execute
        _refreshTrigger.value = _refreshTrigger.value + 1
    }

    /**
     * Called on profile change so positions saved for one profile's rows are not applied to
     * another's.
     */
    fun resetScrollState() {
        savedScrollIndex = 0
        savedScrollOffset = 0
        savedRowScrollStates.clear()
        savedFocusedRowKey = null
        savedFocusedItemIndex = -1
    }

    fun onVisibleChannelsChanged(channels: List<Channel>) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            // Only VOD channels with no stored metadata are requested, so repeated calls for the
            // same visible items fetch nothing new.
            val missing = channels
                .filter { it.isVod() }
                .filterNot { _channelMetadata.value.containsKey(it.id) }
            
            // Returning early avoids a repository call when every visible channel already has
            // metadata.
            if (missing.isEmpty()) return@launch

            // The second argument is passed as 2; results arrive as a flow of partial maps rather
            // than one final map.
            tmdbRepository.getMetadataBatch(missing, 2)
                .collect { metadata ->
                    val current = _channelMetadata.value
                    // Each partial result is merged into the whole map; ids present in the new map
                    // replace earlier entries.
                    _channelMetadata.value = current + metadata
                }
        }

    }
}
