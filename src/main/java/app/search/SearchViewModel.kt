/*
 * Turns the typed query, the chosen filters and the current profile into one stream of
 * search-screen state. The three inputs are combined into a SearchContext, and each new context
 * cancels any running search before starting a fresh one through channelRepository. The raw
 * outcome is then joined with the per-channel metadata map and the live category list, overlaid
 * onto each result and grouped by content type. Profile id changes from the settings store are
 * resolved to a Profile asynchronously before they reach the search.
 */
package app.search

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines2.CoroutineCalls
import app.profile.home.ProfileRepository
import com.m3u.core.architecture.preferences.PreferencesKeys
import app.settings.observeSetting
import app.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import java.util.LinkedHashSet
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val channelRepository: CoroutineCalls,
    channelStore: CategoryRepository,
    private val profileRepository: ProfileRepository,
    private val searchRepository: TmdbRepository,
    @ChildHostViewBounds settingsDataStore: DataStore<Preferences>
) : ViewModel() {

    // Profile selected in the settings, resolved from its stored id
    @OptIn(ExperimentalCoroutinesApi::class)
    private val currentProfile = settingsDataStore
        .observeSetting(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        .flatMapLatest { profileId ->
            flow { emit(profileRepository.get(profileId)) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The UI writes this directly, but a search sees a value only once it has stopped changing for
     * the debounce window, while filter and profile changes pass through at once.
     */
    val queryState = MutableStateFlow("")
    /**
     * This is compared by equality against a default CategoryFilterSpec(), so any non-default
     * filter lets even an empty query run a search.
     */
    val filterState = MutableStateFlow(CategoryFilterSpec())

    // Metadata fetched for result channels, keyed by channel id
    private val metadata = MutableStateFlow(emptyMap<Int, SearchMetadata>())

    val expandedGroups = LinkedHashSet<String>()

    /**
     * It is collected eagerly so that categories.value already holds the latest list when a search
     * context arrives, and it starts as an empty list.
     */
    private val categories = channelStore.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Upstream stays active for 5 s after the last collector leaves, so a collector returning
     * within that window reuses the running pipeline. After that the upstream stops, and a new
     * collector starts again from the idle initial value.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<SearchState> = combine(
        combine(
            queryState.debounce(150L), // debounce typing by 150 ms
            filterState,
            currentProfile
        ) { q, f, p ->
            SearchContext(q, f, p)
        }.flatMapLatest { context ->
            val query = context.query
            val filters = context.filters
            // This snapshot is taken once per context, but the emitted SearchState uses the live
            // category list from the outer combine instead.
            val currentCategories = categories.value
            val profile = context.profile
            // Short queries without filters do not start a search
            if (query.length < 2 && filters == CategoryFilterSpec()) {
                // For example, the query "a" with default filters emits an idle state and never
                // calls the repository, while "ab" or any non-default filter takes the search
                // branch.
                flow {
                    emit(RawSearchState(query, filters, emptyList(), currentCategories, emptyList(), false))
                }
            } else {
                flow {
                    // This marks the search as running with empty results first, so earlier
                    // results are cleared while the repository call is pending.
                    emit(RawSearchState(query, filters, emptyList(), currentCategories, emptyList(), true))
                    // If a newer context arrives while this call suspends, flatMapLatest cancels
                    // this flow and its results are never emitted.
                    val results = channelRepository.search(query, filters, profile)
                    emit(RawSearchState(query, filters, results, currentCategories, emptyList(), false))
                }
            }
        },
        metadata,
        categories
    ) { raw, known, categoryList ->
        val results = raw.results.map { result ->
            val meta = known[result.channel.id] ?: return@map result
            // Results with no metadata entry pass through unchanged. The poster falls back to the
            // result's own URL when the metadata has none, but rating and year are replaced
            // outright, even by null. For example, metadata (null, 7.5, 2020) keeps the original
            // poster and sets rating 7.5 and year 2020.
            result.copy(
                posterUrl = meta.posterUrl ?: result.posterUrl,
                tmdbRating = meta.rating,
                tmdbYear = meta.year
            )
        }

        // This is rebuilt whenever the raw state, the metadata map or the category list emits, so
        // metadata that arrives later updates results without rerunning the search.
        SearchState(
            query = raw.query,
            filters = raw.filters,
            results = results,
            groupedResults = results.groupBy { it.contentType.name },
            categories = categoryList,
            playlists = raw.playlists,
            isSearching = raw.isSearching
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = SearchState("", CategoryFilterSpec(), emptyList(), emptyMap(), emptyList(), emptyList(), false)
    )
}
