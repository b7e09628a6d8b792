/*
 * Holds the home screen's state as StateFlows tied to viewModelScope. Playlists, categories,
 * per-playlist stats, the unread count and the search query come from repositories and DataStore
 * preferences. Construction starts one IO coroutine that loads EPG coverage counts and then
 * per-source refresh statuses, in that order. UI callbacks write private MutableStateFlows: the
 * set of hidden playlist URLs, the selected key, a page label and the Xtream playlists that match
 * a selected URL. The injected playlistRepository must be a ChannelStore and channelRepository a
 * CoroutineCallsImpl, because property initializers cast them.
 */
package app.refresh

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.coroutines2.CoroutineCalls
import channel.CoroutineCallsImpl
import com.m3u.data.database.dao.ContinueWatchingDao
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.dao.PinnedChannelDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Playlist
import com.m3u.data.service.NotificationManager2
import app.content.PlaylistSource
import app.bear.BearCore
import dagger.hilt.android.lifecycle.HiltViewModel
import epg.EpgSource
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferenceFlows
import com.m3u.core.architecture.preferences.PreferencesKeys
import repository.CategoryRepository
import repository.ChannelStore
import app.epg3.PlaylistStore
import xtream.XtreamUrlBuilder

/**
 * OptIn covers mapLatest below. A cast failing during property initialization throws
 * ClassCastException, so the ViewModel cannot be built with other implementations.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val playlistRepository: CategoryRepository,
    internal val channelRepository: CoroutineCalls,
    private val continueWatchingDao: ContinueWatchingDao,
    private val favoriteDao: FavoriteDao,
    private val watchHistoryDao: WatchHistoryDao,
    private val pinnedChannelDao: PinnedChannelDao,
    private val movieListDao: MovieListDao,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val profileHomeSectionPreferenceDao: ProfileHomeSectionPreferenceDao,
    private val profileCategoryPreferenceDao: ProfileCategoryPreferenceDao,
    workManager: WorkManager,
    private val preferences: DataStore<Preferences>,
    internal val mediaService: NotificationManager2,
    bearCore: BearCore,
    private val networkService: PlaylistStore,
    epgSource: EpgSource
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the upstream query alive for five seconds after the last
     * collector leaves, so a short gap such as a configuration change does not restart it; the
     * list is empty until the first emission.
     */
    val playlists = (playlistRepository as ChannelStore).observePlaylists().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )

    /**
     * An error in the hidden-channel query is replaced by one empty list, and distinct drops
     * entries that are equal.
     */
    init {
        // These shared flows are started but their results are not kept.
        (channelRepository as CoroutineCallsImpl).channelDao.observeAllHidden()
            .catch { emit(emptyList()) }
            .map { channels -> channels.distinct() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        (playlistRepository as ChannelStore).observeCategories()
            .map { categories -> categories.distinct() }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    /**
     * Unlike the flow in the init block above, these categories are not deduplicated.
     */
    val categories = (playlistRepository as ChannelStore).observeCategories().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )

    /**
     * An upstream failure is turned into an empty list instead of propagating into viewModelScope.
     */
    val playlistsWithStats = (playlistRepository as ChannelStore).playlistDao.observeAllWithStats()
        .catch { emit(emptyList()) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * Eagerly starts collecting at construction, so the value follows DataStore even with no UI
     * subscriber; it reads 0 until the first preference emission.
     */
    val unreadCount = PreferenceFlows.observe(preferences, PreferencesKeys.UNREAD_COUNT).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )

    /**
     * Empty string until DataStore first emits.
     */
    val searchQuery = PreferenceFlows.observe(preferences, PreferencesKeys.SEARCH_QUERY).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ""
    )

    init {
        // mapLatest maps every work-info list to RefreshTarget.BOTH, so the value is the same
        // whichever running or enqueued jobs exist.
        workManager
            .getWorkInfosFlow(
                WorkQuery.fromStates(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
            )
            .mapLatest { RefreshTarget.BOTH }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RefreshTarget.BOTH)
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf(Uri.EMPTY)
        mutableStateOf(false)
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf("")
        mutableStateOf(PlaylistSource.M3U)
    }

    /**
     * URLs hidden by hidePlaylist; as a Set, hiding the same URL twice stores it once.
     */
    private val _playlistState = MutableStateFlow<Set<String>>(emptySet())
    val playlistState: StateFlow<Set<String>> = _playlistState

    /**
     * Last key passed to onPlaylistSelected or updateChannelCategory.
     */
    private val _pagerChanged = MutableStateFlow<String?>(null)
    val channelState: StateFlow<String?> = _pagerChanged

    /**
     * Either the formatted label from setPage or the raw value from updateChannelCategory,
     * whichever ran last.
     */
    private val _pageSwitching = MutableStateFlow<String?>(null)
    val movieState: StateFlow<String?> = _pageSwitching

    /**
     * Null until a playlist is selected, then the matching Xtream playlists, possibly empty.
     */
    private val _query = MutableStateFlow<List<Playlist>?>(null)
    val hiddenChannelsState: StateFlow<List<Playlist>?> = _query

    private val _restoreDefault = MutableStateFlow<Map<String, XtreamCredentials>>(emptyMap())
    val mapState: StateFlow<Map<String, XtreamCredentials>> = _restoreDefault

    /**
     * Stays (0, 0) until refreshStats succeeds.
     */
    private val _addedFetchPlaylist = MutableStateFlow(EpgCoverage(0, 0))
    val statsState: StateFlow<EpgCoverage> = _addedFetchPlaylist

    private val _focusSideEffect = MutableStateFlow<Map<String, EpgSourceRefreshStatus>>(emptyMap())
    val epgState: StateFlow<Map<String, EpgSourceRefreshStatus>> = _focusSideEffect

    init {
        // Both loads run one after the other in a single coroutine; a failure in either keeps that
        // flow's previous value.
        viewModelScope.launch(Dispatchers.IO) {
            refreshStats()
            refreshState()
        }
    }

    /**
     * Integer division truncates: 999 gives "999", 1000 and 1999 both give "1k", 25300 gives
     * "25k"; negative counts are printed as they are.
     */
    private fun formatCount(count: Int): String {
        return if (count >= 1000) {
            "${count / 1000}k"
        } else {
            count.toString()
        }
    }

    // Xtream playlists that point to the same server and account as the given url.
    private suspend fun findSimilarPlaylists(url: String): List<Playlist> {
        // A URL that does not parse returns an empty list without reading the database.
        val target = XtreamUrlBuilder.parse(url) ?: return emptyList()
        val allPlaylists = (playlistRepository as ChannelStore).playlistDao.getAll()
        val result = mutableListOf<Playlist>()
        for (playlist in allPlaylists) {
            if (playlist.source == PlaylistSource.XTREAM) {
                val creds = XtreamUrlBuilder.parse(playlist.url)
                // Only basicUrl and username must match, so playlists with other credentials
                // fields still match, and the target playlist itself is included if stored.
                if (creds != null && creds.basicUrl == target.basicUrl && creds.username == target.username) {
                    result.add(playlist)
                }
            }
        }
        return result
    }

    private suspend fun refreshState() {
        try {
            // Replaces the whole status map rather than merging it.
            _focusSideEffect.value = networkService.getRefreshStatuses()
        } catch (e: Exception) {
            // silently ignored
        }
    }

    private suspend fun refreshStats() {
        try {
            // The pair's first and second values fill EpgCoverage's two fields in that order.
            val counts = networkService.countCoverage()
            _addedFetchPlaylist.value = EpgCoverage(counts.first, counts.second)
        } catch (e: Exception) {
            // silently ignored
        }
    }

    private suspend fun updateChannels(playlists: List<Playlist>) = withContext(Dispatchers.IO) {
        _query.value = playlists
    }

    /**
     * The first entry goes into an immutable singletonMap; later entries copy into a
     * LinkedHashMap, which keeps insertion order, and putting an existing key replaces its value
     * in place. A new map object is always assigned, but StateFlow compares by equals, so an
     * identical map does not emit.
     */
    private fun updateMap(key: String, value: XtreamCredentials) {
        val currentMap = _restoreDefault.value
        val newMap: Map<String, XtreamCredentials> = if (currentMap.isEmpty()) {
            Collections.singletonMap(key, value)
        } else {
            LinkedHashMap(currentMap).apply {
                put(key, value)
            }
        }
        _restoreDefault.value = newMap
    }

    fun hidePlaylist(url: String) {
        // Read-modify-write on the main dispatcher, so calls launched from the main thread do not
        // interleave.
        viewModelScope.launch { _playlistState.value = _playlistState.value + url }
    }

    fun showPlaylist(url: String) {
        // Removing a URL that is not in the set yields an equal set, so collectors see no new
        // value.
        viewModelScope.launch { _playlistState.value = _playlistState.value - url }
    }

    fun setPage(page: Int) {
        // For example, page 2500 is shown as "2k".
        viewModelScope.launch { _pageSwitching.value = formatCount(page) }
    }

    fun onPlaylistSelected(key: String) {
        viewModelScope.launch {
            // The key is published first, so channelState updates at once while
            // hiddenChannelsState waits for the database lookup.
            _pagerChanged.value = key
            updateChannels(findSimilarPlaylists(key))
        }
    }

    fun updateChannelCategory(key: String, value: String) {
        viewModelScope.launch {
            // Sets both values directly, without looking up similar playlists.
            _pagerChanged.value = key
            _pageSwitching.value = value
        }
    }
}
