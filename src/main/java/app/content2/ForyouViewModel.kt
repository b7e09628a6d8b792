/*
 * Exposes For-you screen state as StateFlows, most of which derive from the current-profile-id
 * preference. That id drives the profile lookup, the selected categories, the favorites and the
 * clearing of the category cache. The categories state combines playlists, profile, selected
 * categories, sort preference and a refresh trigger, and skips repeated inputs before it emits.
 * Favorites pass through mergeChannels, which keeps movies and collapses series episodes into one
 * entry per series, grouped by relation id or by the title with its episode suffix removed.
 */
package app.content2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import category.CategoryRepository
import category.CategoryRepositoryImpl
import channelutil.hasRelation
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import app.coroutines2.CoroutineCalls
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.m3u.core.architecture.preferences.PreferencesKeys
import preferences.observePreference
import profile.ProfileRepository
import app.profile.home.ProfileRepositoryImpl
import app.flow.SettingsStore
import app.tmdb.TmdbRepository

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ForyouViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val coroutineCalls: CoroutineCalls,
    private val profileRepository: ProfileRepository,
    private val favoriteDao: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    settingsRepository: SettingsStore,
) : ViewModel() {

    @Volatile
    private var _isInitialized = false
    private var _lastSelectedFilters = 0
    private var _lastSortPreference = 0
    private var _lastPlaylistUrl: String? = null

    /**
     * Eager sharing starts collecting at once; the initial 0 counts as no profile, because the
     * other flows check for ids above 0.
     */
    private val currentProfileId: StateFlow<Int> =
        observePreference(settingsRepository, PreferencesKeys.CURRENT_PROFILE_ID)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * flatMapLatest cancels a pending lookup when the id changes, so a slow lookup for an older id
     * cannot overwrite a newer profile; the initial 0 is looked up too.
     */
    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .flatMapLatest { profileId ->
            flow { emit(profileRepository.getById(profileId)) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Categories selected for the active profile; none without a profile
    private val selectedCategories: StateFlow<List<String>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                (profileRepository as ProfileRepositoryImpl).categoryDao.getSelectedCategories(profileId)
            } else {
                // Ids of 0 or below, such as the initial 0, give an empty selection.
                flow<List<String>> { emit(emptyList()) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingFlow

    /**
     * Only the keys of this map are compared further down, so changes to its values alone do not
     * rebuild the categories state.
     */
    private val playlists: StateFlow<Map<*, *>> = (categoryRepository as CategoryRepositoryImpl)
        .observePlaylists()
        .onEach { _isInitialized = true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap<Any, Any>())

    private val _availabilityFlow = MutableStateFlow(true)
    val availability: StateFlow<Boolean> = _availabilityFlow
    private val _animatedInFlow = MutableStateFlow(0f)
    val animatedIn: StateFlow<Float> = _animatedInFlow
    private val _lastRefreshTime = MutableStateFlow(0L)
    val lastRefreshTime: StateFlow<Long> = _lastRefreshTime
    private val _sortPreference = MutableStateFlow(0)
    val sortPreference: StateFlow<Int> = _sortPreference
    private val _refreshTrigger = MutableStateFlow(0)

    /**
     * combine emits only after all five sources have emitted once; incrementing _refreshTrigger
     * forces a new state even when every other input is unchanged, and Lazily starts on the first
     * subscriber and keeps running afterwards.
     */
    val categoriesState: StateFlow<ForyouCategoriesState> = combine(
        playlists,
        currentProfile,
        selectedCategories,
        observePreference(settingsRepository, PreferencesKeys.CATEGORY_SORT_PREFERENCE),
        _refreshTrigger,
    ) { playlistMap, profile, categories, sort, trigger ->
        ForyouCategoriesInput(playlistMap, profile, categories, sort, trigger)
    }
        .distinctUntilChanged { old, new ->
            old.playlists.keys == new.playlists.keys &&
                old.profile == new.profile &&
                old.selectedCategories == new.selectedCategories &&
                old.sortPreference == new.sortPreference &&
                old.trigger == new.trigger
        }
        .flatMapLatest { input ->
            flow {
                // categories carries the selected category names as given, while both movie and
                // series lists stay empty.
                emit(
                    ForyouCategoriesState(
                        latestMovies = emptyList<Channel>(),
                        latestSeries = emptyList<Channel>(),
                        categories = input.selectedCategories,
                    )
                )
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ForyouCategoriesState(emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
        )

    /**
     * WhileSubscribed(5000) keeps the DAO subscription alive for five seconds after the last
     * collector leaves, so a brief resubscription does not restart it.
     */
    val favorites: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                // isSeries is true here, so each series in the favorites is shown by its
                // highest-id episode.
                favoriteDao.observeByProfile(profileId).map { channels -> mergeChannels(channels, true) }
            } else {
                flow { emit(emptyList<Channel>()) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Cleared whenever the profile id changes, so cached entries always belong to the current
     * profile.
     */
    private val _categoriesCache = mutableMapOf<String, List<Channel>>()

    /**
     * -1 differs from every id the preference can emit, including the initial 0, so the first
     * emission always counts as a change.
     */
    private var _lastProfileId = -1

    init {
        viewModelScope.launch {
            // Drop cached categories whenever the active profile changes
            currentProfileId.collect { profileId ->
                if (profileId != _lastProfileId) {
                    _lastProfileId = profileId
                    _categoriesCache.clear()
                }
            }
        }
    }

    private val _sectionsFlow = MutableStateFlow<Map<String, CategorySection>>(emptyMap())
    val sections: StateFlow<Map<String, CategorySection>> = _sectionsFlow

    companion object {

        /**
         * Removes a dash (hyphen, en or em dash) followed by SxxEyy and everything after it, e.g.
         * "Show - S01E02 Pilot" becomes "Show".
         */
        private val SPLIT_REGEX = Regex("\\s*[-\u2013\u2014]\\s*[Ss]\\d+\\s*[Ee]\\d+.*")
        /**
         * Removes SxxEyy without a dash, e.g. "Show S01E02" becomes "Show".
         */
        private val SPLIT_REGEX2 = Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*")
        /**
         * Removes a dash followed by "E" or "Episode" and a number, in any case, e.g. "Show –
         * Episode 5" becomes "Show".
         */
        private val SPLIT_REGEX3 = Regex("\\s*[-\u2013\u2014]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE)
        /**
         * Removes the first digits-x-digits pair and everything after it, e.g. "Show 1x05" becomes
         * "Show".
         */
        private val SPLIT_REGEX4 = Regex("\\s*\\d+x\\d+.*")
        /**
         * Removes a dash left dangling at the end, e.g. "Show -" becomes "Show".
         */
        private val SPLIT_REGEX5 = Regex("\\s*[-\u2013\u2014]\\s*\$")

        /**
         * The patterns run in order and each cuts to the end of the string, so the earliest match
         * wins; trim removes leftover edge spaces.
         */
        private fun stripEpisodeSuffix(name: String) =
            name.replace(SPLIT_REGEX, "").replace(SPLIT_REGEX2, "").replace(SPLIT_REGEX3, "").replace(SPLIT_REGEX4, "").replace(SPLIT_REGEX5, "").trim()
    }

    // Keeps movies as they are and collapses series episodes into one entry per series
    private fun mergeChannels(
        channels: List<Channel>,
        isSeries: Boolean
    ): List<Channel> {
        if (channels.isEmpty()) return emptyList()
        // A channel counts as a series episode when its URL contains "/series/", in any case.
        val serialList = channels.filter { it.url.contains("/series/", true) }
        val movieList = channels.filter { !it.url.contains("/series/", true) }
        // With no episodes, the movies come back in their input order.
        if (serialList.isEmpty()) return movieList

        // Episodes with a relation are grouped by their relation id
        val relatedEpisodes = serialList.filter { hasRelation(it) }
        // When isSeries is true the highest-id episode represents its group; otherwise the first
        // episode in input order does.
        val seriesByRelation = relatedEpisodes
            .groupBy { it.relationId!! }
            .mapNotNull { (_, episodes) ->
                val representative = if (isSeries) episodes.maxByOrNull { it.id } else episodes.firstOrNull()
                representative?.copy(title = stripEpisodeSuffix(representative.title))
            }

        // The other episodes are grouped by their title without the episode suffix
        val seriesByTitle = serialList
            .filter { !hasRelation(it) }
            .groupBy { stripEpisodeSuffix(it.title) }
            .mapNotNull { (title, episodes) ->
                if (title.isBlank() || episodes.isEmpty()) return@mapNotNull null
                // Groups without a relation use the highest id for series and the lowest id
                // otherwise, e.g. ids 7 and 3 give 7 or 3; titles that strip to blank, such as
                // "S01E02", are dropped.
                val representative = if (isSeries) episodes.maxByOrNull { it.id } else episodes.minByOrNull { it.id }
                representative?.copy(title = title)
            }

        // The result lists movies first, then title groups, then relation groups, so the episodes'
        // original order is not kept.
        return movieList + (seriesByTitle + seriesByRelation)
    }
}
