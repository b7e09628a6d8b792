package app.ui.playlist

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.xtream.XtreamInfo
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** One movie or series in [BrowseScreen]'s grid. */
data class BrowseEntry(val channel: Channel)

/** The sources [BrowseScreen] offers as chips, each standing for playlists of one [DataSource]. */
enum class PlaylistType(val dataSource: DataSource) {
    M3U(DataSource.M3U),
    XTREAM(DataSource.Xtream),
}

/** Where the details of one entry stand; a card shimmers while [LOADING]. */
enum class EntryStatus { LOADING, LOADED, FAILED }

/**
 * All movies ("MOVIE") or all series ("SERIES") of the playlists of the selected source, a page at
 * a time, with TMDB details fetched for the entries on screen once scrolling stops. A profile that
 * filters adult content does not see adult categories.
 */
@HiltViewModel
class BrowseViewModel @Inject constructor(
    private val channelDao: ChannelDao,
    private val playlistDao: PlaylistDao,
    private val profileDao: ProfileDao,
    private val xtreamParser: XtreamParser,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>,
) : ViewModel() {
    private val _userInfo = MutableStateFlow<XtreamInfo.UserInfo?>(null)
    /** Account of the first Xtream playlist while the Xtream source is selected, else null. */
    val userInfo: StateFlow<XtreamInfo.UserInfo?> = _userInfo.asStateFlow()

    private val _entries = MutableStateFlow<List<BrowseEntry>>(emptyList())
    val entries: StateFlow<List<BrowseEntry>> = _entries.asStateFlow()

    private val _selectedSource = MutableStateFlow(PlaylistType.M3U)
    val selectedSource: StateFlow<PlaylistType> = _selectedSource.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _entryDetails = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val entryDetails: StateFlow<Map<Int, TmdbMetadata>> = _entryDetails.asStateFlow()

    private val _entryStatus = MutableStateFlow<Map<Int, EntryStatus>>(emptyMap())
    val entryStatus: StateFlow<Map<Int, EntryStatus>> = _entryStatus.asStateFlow()

    /** Grid position saved when the screen leaves, read when it comes back. */
    var scrollIndex = 0
        private set
    var scrollOffset = 0
        private set

    private var contentType: String? = null
    private var playlistUrls: Set<String> = emptySet()
    private var hiddenCategories: Set<String>? = null
    private var page = 0
    private var endReached = false
    private var isScrolling = false
    private var visible: List<BrowseEntry> = emptyList()
    private var loadJob: Job? = null
    private var pageJob: Job? = null

    fun loadContent(contentType: String) {
        this.contentType = contentType
        reload()
    }

    fun selectSource(source: PlaylistType) {
        if (_selectedSource.value == source) return
        _selectedSource.value = source
        reload()
    }

    fun saveScrollPosition(index: Int, offset: Int) {
        scrollIndex = index
        scrollOffset = offset
    }

    fun onScrollingChanged(scrolling: Boolean) {
        isScrolling = scrolling
        // Details wait until the grid rests, then load for what it shows.
        if (!scrolling) loadDetails(visible)
    }

    fun onVisibleItemsChanged(firstIndex: Int, visibleCount: Int, entries: List<BrowseEntry>) {
        // The count is 0 until the grid has laid out.
        if (visibleCount == 0) return
        visible = entries.drop(firstIndex).take(visibleCount)
        if (!isScrolling) loadDetails(visible)
        if (firstIndex + visibleCount >= entries.size - PREFETCH_DISTANCE) loadNextPage()
    }

    private fun reload() {
        val type = contentType ?: return
        loadJob?.cancel()
        pageJob?.cancel()
        page = 0
        endReached = false
        visible = emptyList()
        _entries.value = emptyList()
        _entryDetails.value = emptyMap()
        _entryStatus.value = emptyMap()
        _isLoading.value = true
        val source = _selectedSource.value
        loadJob = viewModelScope.launch {
            val playlists = playlistDao.getAll().filter { it.source == source.dataSource }
            playlistUrls = playlists.map { it.url }.toSet()
            hiddenCategories = adultCategoriesToHide()
            _userInfo.value = if (source == PlaylistType.XTREAM) fetchUserInfo(playlists) else null
            var first = loadPage(type, 0)
            while (first.isEmpty() && !endReached) {
                page++
                first = loadPage(type, page)
            }
            _entries.value = first
            _isLoading.value = false
        }
    }

    private fun loadNextPage() {
        val type = contentType ?: return
        if (endReached || _isLoading.value || pageJob?.isActive == true) return
        pageJob = viewModelScope.launch {
            var next = loadPage(type, page + 1)
            page++
            while (next.isEmpty() && !endReached) {
                next = loadPage(type, page + 1)
                page++
            }
            _entries.value = _entries.value + next
        }
    }

    private suspend fun loadPage(contentType: String, page: Int): List<BrowseEntry> {
        val offset = page * PAGE_SIZE
        val channels = if (contentType == "SERIES") {
            channelDao.getSeriesByYearAndRating(PAGE_SIZE, offset)
        } else {
            channelDao.getMoviesByYearAndRating(PAGE_SIZE, offset)
        }
        if (channels.size < PAGE_SIZE) endReached = true
        val hidden = hiddenCategories
        return channels
            .filter { it.playlistUrl in playlistUrls }
            .filter { hidden == null || !isAdultCategory(it.category, hidden) }
            .map { BrowseEntry(it) }
    }

    /**
     * The adult categories of every playlist when the current profile filters adult content, else
     * null. A profile id of zero or below means no profile is active, so nothing is filtered.
     */
    private suspend fun adultCategoriesToHide(): Set<String>? {
        val profileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first()
        if (profileId <= 0) return null
        val profile = profileDao.get(profileId) ?: return null
        if (!profile.filterAdultContent) return null
        // Adult categories from every playlist are merged, so a category marked in any playlist is
        // hidden everywhere.
        return playlistDao.getAll().flatMap { it.adultCategories }.toSet()
    }

    private fun isAdultCategory(category: String, hidden: Set<String>): Boolean {
        if (category in hidden) return true
        // Keyword checks are lowercase substring matches, so "Adult Movies" and "XXX" are both
        // removed.
        val lower = category.lowercase()
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") ||
            lower.contains("+18") || lower.contains("porn") || lower.contains("erotic") ||
            lower == "adults"
    }

    private suspend fun fetchUserInfo(playlists: List<Playlist>): XtreamInfo.UserInfo? {
        val input = playlists.firstNotNullOfOrNull { XtreamInput.decodeFromPlaylistUrlOrNull(it.url) }
            ?: return null
        return runCatching { xtreamParser.fetchServerInfo(input).userInfo }.getOrNull()
    }

    private fun loadDetails(entries: List<BrowseEntry>) {
        val channels = entries.map { it.channel }.filter { it.id !in _entryStatus.value }
        if (channels.isEmpty()) return
        _entryStatus.value = _entryStatus.value + channels.associate { it.id to EntryStatus.LOADING }
        viewModelScope.launch {
            try {
                tmdbRepository.getMetadataBatch(channels, 2).collect { found ->
                    _entryDetails.value = _entryDetails.value + found
                    _entryStatus.value = _entryStatus.value + found.keys.associateWith { EntryStatus.LOADED }
                }
            } finally {
                // Whatever the batch found nothing for is no longer loading.
                val found = _entryDetails.value.keys
                _entryStatus.value = _entryStatus.value + channels
                    .filter { it.id !in found }
                    .associate { it.id to EntryStatus.FAILED }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 60
        const val PREFETCH_DISTANCE = 12
    }
}
