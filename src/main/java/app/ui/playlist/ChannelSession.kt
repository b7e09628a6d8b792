/*
 * Loads a page of movies or series from the local channel database, ordered by the selected sort,
 * and drops adult entries when the current profile asks for that. Emissions of the combined
 * category and sort flows drive channelsFlow: each one resets pageIndex and fetches page 0 through
 * loadChannels. loadChannels reads the mutable category string and the current sort value, then
 * passes the rows through filterAdultChannels. That filter reads the profile setting, the profile
 * and the playlists' adult categories again on every load.
 */
package app.ui.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.Channel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

import tb.CategoryRepository
import tb.ChannelStore

import app.profile.home.ProfileDaoHolder
import app.profile.home.ProfileRepositoryImpl

import app.tmdb.TmdbRepository

import k4.PreferenceKey

import com.m3u.core.architecture.preferences.PreferencesKeys
import app.flow.settingFlow

@HiltViewModel
class ChannelSession @Inject constructor(
    private val channelDao: ChannelDao,
    private val playlistRepository: TmdbRepository,
    private val profileRepository: ProfileDaoHolder,
    private val playlistDatabase: CategoryRepository,
    private val settingsStore: PreferenceKey
) : ViewModel() {

    /**
     * Read by loadChannels when a query runs; assigning it does not itself re-emit channelsFlow,
     * since only changes to categoryFlow or sortFlow trigger a reload.
     */
    var category = "MOVIE" // "MOVIE" or "SERIES"
    /**
     * Passed as the limit to every DAO query; filtering happens after the fetch, so a page of 60
     * rows with 5 adult rows yields 55.
     */
    val pageSize = 60

    // Pagination
    var pageIndex = 0
    var pageCount = 0
    var itemCount = 0
    var ready = true
    var loading = false

    val categoryFlow get() = categoryFlowRef
    val sortFlow get() = sortFlowRef
    val adultFilterFlow get() = adultFilterFlowRef
    val hideFlow get() = hideFlowRef
    val channelsFlow get() = channelsFlowRef
    val selectionFlow get() = selectionFlowRef

    // Backing fields (pastrate private)
    private val categoryFlowRef = MutableStateFlow<List<Channel>>(emptyList())
    /**
     * Each of the four CardContent values selects its own DAO query in loadChannels.
     */
    private val sortFlowRef = MutableStateFlow(app.ui.playlist.CardContent.BY_YEAR_RATING)
    private val adultFilterFlowRef = MutableStateFlow(true)
    private val hideFlowRef = MutableStateFlow(false)
    private val channelsFlowRef: StateFlow<List<Channel>>
    private val selectionFlowRef = MutableStateFlow<Map<String, Any>>(emptyMap<String, Any>())

    // Expanded / collapsed years (UI only)
    val expandedYears = mutableSetOf<String>()

    init {
        // Basic stream channels from local DB reactive to category + sort
        channelsFlowRef = combine(
            categoryFlow, sortFlow
        ) { _, _ ->
            pageIndex = 0 // reset page on new query
            // Always fetches the first page; channelsFlow starts as an empty list and stops
            // collecting upstream 5 seconds after its last subscriber leaves.
            loadChannels(0)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
    }

    private suspend fun loadChannels(page: Int): List<Channel> {
        // Any category other than MOVIE or SERIES yields an empty list, which still passes through
        // the filter.
        return when (category) {
            "MOVIE" -> when (sortFlow.value) {
                app.ui.playlist.CardContent.BY_YEAR_RATING -> channelDao.getMoviesByYearAndRating(pageSize, page)
                app.ui.playlist.CardContent.TOP_RATED -> channelDao.getMoviesTopRated(pageSize, page)
                app.ui.playlist.CardContent.ALPHABETICAL -> channelDao.getMoviesAlphabetical(pageSize, page)
                app.ui.playlist.CardContent.NEWEST -> channelDao.getMoviesNewest(pageSize, page)
            }
            "SERIES" -> when (sortFlow.value) {
                app.ui.playlist.CardContent.BY_YEAR_RATING -> channelDao.getSeriesByYearAndRating(pageSize, page)
                app.ui.playlist.CardContent.TOP_RATED -> channelDao.getSeriesTopRated(pageSize, page)
                app.ui.playlist.CardContent.ALPHABETICAL -> channelDao.getSeriesAlphabetical(pageSize, page)
                app.ui.playlist.CardContent.NEWEST -> channelDao.getSeriesNewest(pageSize, page)
            }
            else -> emptyList()
        }.let { all ->
            filterAdultChannels(all)
        }
    }

    private suspend fun filterAdultChannels(channels: List<Channel>): List<Channel> {
        // Takes the first emitted value, so the current profile id is read fresh on each load;
        // zero or a negative id returns the list unfiltered.
        val profileId: Int = settingFlow(settingsStore, PreferencesKeys.CURRENT_PROFILE_ID).first()
        if (profileId <= 0) return channels
        // The injected holder must be a ProfileRepositoryImpl or the cast throws; a missing
        // profile leaves the list unfiltered.
        val profile = (profileRepository as app.profile.home.ProfileRepositoryImpl).profileDao.get(profileId) ?: return channels
        if (!profile.filterAdultContent) return channels
        val playlists = (playlistDatabase as ChannelStore).playlistDao.getAll()
        // Union of the adult category names of all playlists; a channel whose category exactly
        // matches one is removed before the keyword test.
        val hiddenCategories = playlists.flatMap { it.adultCategories }.toSet()
        return channels.filter { channel ->
            val category = channel.category
            if (hiddenCategories.contains(category)) return@filter false
            // The keyword test is case-insensitive substring matching, so a category such as
            // Movies XXX is dropped because its lowercase form contains xxx.
            val lower = category.lowercase()
            !(lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") ||
              lower.contains("+18") || lower.contains("porn") || lower.contains("erotic") ||
              lower == "adults")
        }
    }

}
