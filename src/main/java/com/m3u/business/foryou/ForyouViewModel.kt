package com.m3u.business.foryou

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import com.m3u.data.service.PlayerManager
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The "For you" catalogue: the latest movies and series and one section per category of the
 * playlists (filtered by the profile's selection and adult setting), the profile's favourite
 * movies and series, and the TMDB metadata of the channels on screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ForyouViewModel @Inject constructor(
    internal val playlistRepository: PlaylistRepository,
    internal val channelRepository: ChannelRepository,
    internal val profileRepository: ProfileRepository,
    internal val favoriteDao: FavoriteDao,
    private val programmeRepository: ProgrammeRepository,
    private val playerManager: PlayerManager,
    internal val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>,
    private val workManager: WorkManager,
) : ViewModel() {

    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val currentProfile: StateFlow<Profile?> = currentProfileId
        .flatMapLatest { id -> flow { emitCurrentProfile(id, this@ForyouViewModel) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val selectedCategories: StateFlow<List<String>> = currentProfileId
        .flatMapLatest { id -> flow { emitSelectedCategories(id, this@ForyouViewModel) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlists: StateFlow<Map<Playlist, Int>> = playlistRepository
        .observeAllCounts()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    internal val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Bumped by refresh() so the same inputs build the sections again.
    private val _refreshTrigger = MutableStateFlow(0)

    val foryouCategories: StateFlow<ForyouCategoriesState> = combine(
        playlists,
        currentProfile,
        selectedCategories,
        settings.flowOf(PreferencesKeys.CATEGORY_SORT_PREFERENCE),
        _refreshTrigger,
        ::ForyouCategoriesInput
    )
        .distinctUntilChanged()
        .flatMapLatest { input -> flow { ForyouCategoriesFlow(input, this@ForyouViewModel)(this) } }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, ForyouCategoriesState(emptyList(), emptyList(), emptyList()))

    /** The profile's favourite movies and series, one entry per series. */
    val favoriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { id ->
            if (id > 0) FavoriteChannelsFlow(favoriteDao.observeByProfile(id), this)
            else flow { emitNoChannels() }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    internal val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata

    // Channels whose metadata is being fetched, so overlapping requests skip them.
    internal val fetchingChannelIds = mutableSetOf<Int>()

    fun refresh() {
        _isLoading.value = true
        _refreshTrigger.value += 1
    }

    /** Loads the metadata of the channels coming on screen. */
    fun onVisibleChannelsChanged(channels: List<Channel>) {
        viewModelScope.launch(Dispatchers.IO) { fetchVisibleChannelsMetadata(channels) }
    }

    /** Loads ahead the metadata of channels about to be shown. */
    fun prefetch(channels: List<Channel>) {
        viewModelScope.launch(Dispatchers.IO) { prefetchChannels(channels) }
    }

    // Collapses series episodes into one entry per series: by series id, keeping the newest
    // episode of an episode category and the first otherwise, else by the name left when the
    // episode mark is cut from the title. Other channels follow unchanged.
    internal fun deduplicateSeries(channels: List<Channel>, isEpisode: Boolean): List<Channel> {
        if (channels.isEmpty()) return emptyList()
        val series = channels.filter { it.url.contains("/series/", ignoreCase = true) }
        val others = channels.filter { !it.url.contains("/series/", ignoreCase = true) }
        if (series.isEmpty()) return others
        val byId = series
            .filter { it.hasValidSeriesId() }
            .groupBy { it.relationId!! }
            .mapNotNull { (_, episodes) ->
                val kept = if (isEpisode) episodes.maxByOrNull { it.id } else episodes.firstOrNull()
                kept?.copy(title = seriesName(kept.title))
            }
        val byName = series
            .filter { !it.hasValidSeriesId() }
            .groupBy { seriesName(it.title) }
            .mapNotNull { (name, episodes) ->
                if (name.isBlank()) return@mapNotNull null
                val kept = if (isEpisode) episodes.maxByOrNull { it.id } else episodes.minByOrNull { it.id }
                kept?.copy(title = name)
            }
        return byId + byName + others
    }

    private fun seriesName(title: String): String = title
        .replace(Regex("\\s*[-\u2013\u2014]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
        .replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
        .replace(Regex("\\s*[-\u2013\u2014]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
        .replace(Regex("\\s*\\d+x\\d+.*"), "")
        .replace(Regex("\\s*[-\u2013\u2014]\\s*\$"), "")
        .trim()
}
