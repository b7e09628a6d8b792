package com.m3u.business.setting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import androidx.work.WorkManager
import app.categories.XtreamProviderGroup
import app.refresh.RefreshState
import com.m3u.core.architecture.Publisher
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.architecture.preferences.set
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.PlaylistWithStats
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl
import com.m3u.data.service.Message
import com.m3u.data.service.Messager
import com.m3u.data.worker.BackupWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Settings: the current profile, and the playlists with their counts, update interval, re-import,
 * soft update with a review of the changes, deletion and clearing of all data.
 */
@HiltViewModel
class SettingViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val workManager: WorkManager,
    private val settings: DataStore<Preferences>,
    private val messager: Messager,
    val bearCoreRepository: BearCoreRepository,
    private val publisher: Publisher,
) : ViewModel() {
    // The playlist table with its cached counts is read through the implementation's DAO, as the
    // auto refresh does.
    private val playlistDao get() = (playlistRepository as PlaylistRepositoryImpl).playlistDao
    private val channelDao get() = (playlistRepository as PlaylistRepositoryImpl).channelDao

    /** 0 while no profile is chosen. */
    val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    fun selectProfile(id: Int) {
        viewModelScope.launch { settings.set(PreferencesKeys.CURRENT_PROFILE_ID, id) }
    }

    val playlists: StateFlow<List<Playlist>> = playlistRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlistsWithCounts: StateFlow<List<PlaylistWithStats>> = playlistDao.observeAllWithStats()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The interval of the first playlist; null while there is none. */
    val autoUpdateInterval: StateFlow<String?> = playlists
        .map { list -> list.firstOrNull()?.autoRefreshInterval }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _updatingUrls = MutableStateFlow<Set<String>>(emptySet())
    val updatingUrls: StateFlow<Set<String>> = _updatingUrls.asStateFlow()

    private val _updateError = MutableStateFlow<String?>(null)
    val updateError: StateFlow<String?> = _updateError.asStateFlow()

    private val _updateProgress = MutableStateFlow<RefreshState?>(null)
    val updateProgress: StateFlow<RefreshState?> = _updateProgress.asStateFlow()

    // The playlists of the soft update under review.
    private var pendingUrls: List<String> = emptyList()

    // The playlists of the soft update with the channels that its import replaces, as they were
    // before it; Discard puts them back.
    private var pendingSnapshot: List<Pair<Playlist, List<Channel>>> = emptyList()

    fun setAutoUpdateInterval(urls: List<String>, interval: String) {
        viewModelScope.launch {
            for (url in urls) {
                val playlist = playlistDao.get(url) ?: continue
                playlistDao.insertOrReplace(playlist.copy(autoRefreshInterval = interval))
            }
        }
    }

    /** Imports the playlists again from their source; favourites and hidden channels stay. */
    fun reimport(urls: List<String>) = update(urls, soft = false)

    /** Imports the playlists again and shows the counts before and after for review. */
    fun softUpdate(urls: List<String>) = update(urls, soft = true)

    private fun update(urls: List<String>, soft: Boolean) {
        viewModelScope.launch {
            _updatingUrls.value += urls
            _updateError.value = null
            try {
                val (beforeLive, beforeMovies, beforeSeries) = counts(urls)
                _updateProgress.value = RefreshState(
                    phase = if (soft) "Fetching from provider..." else "Importing channels...",
                    beforeLive = beforeLive,
                    beforeMovies = beforeMovies,
                    beforeSeries = beforeSeries,
                    isSoftUpdate = soft
                )
                // What the import replaces, kept for Discard; favourite and hidden channels stay.
                val snapshot = if (soft) urls.mapNotNull { url ->
                    val playlist = playlistDao.get(url) ?: return@mapNotNull null
                    playlist to channelDao.getByPlaylistUrl(url).filterNot { it.favourite || it.hidden }
                } else emptyList()
                for (url in urls) playlistRepository.refresh(url)
                val (afterLive, afterMovies, afterSeries) = counts(urls)
                val changed = afterLive != beforeLive || afterMovies != beforeMovies || afterSeries != beforeSeries
                // A soft update with changes waits for Apply or Discard; anything else is done.
                if (!soft || !changed) markRefreshed(urls)
                _updateProgress.value = RefreshState(
                    phase = if (soft && changed) "Review changes" else "Done",
                    currentCount = afterLive + afterMovies + afterSeries,
                    beforeLive = beforeLive,
                    beforeMovies = beforeMovies,
                    beforeSeries = beforeSeries,
                    afterLive = afterLive,
                    afterMovies = afterMovies,
                    afterSeries = afterSeries,
                    done = true,
                    isSoftUpdate = soft,
                    pendingConfirmation = soft && changed,
                    pendingUrl = urls.firstOrNull().takeIf { soft && changed }
                )
                pendingUrls = if (soft && changed) urls else emptyList()
                pendingSnapshot = if (soft && changed) snapshot else emptyList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _updateError.value = e.message ?: if (soft) "Soft update failed" else "Reimport failed"
                _updateProgress.value = null
                messager.emit(Message(e.message ?: "Unknown error"))
            } finally {
                _updatingUrls.value -= urls
            }
        }
    }

    /** Live, movie and series counts of the playlists, as the last import stored them. */
    private suspend fun counts(urls: List<String>): Triple<Int, Int, Int> {
        val playlists = urls.mapNotNull { playlistDao.get(it) }
        return Triple(
            playlists.sumOf { it.cachedChannelCount },
            playlists.sumOf { it.cachedMovieCount },
            playlists.sumOf { it.cachedSeriesCount }
        )
    }

    private suspend fun markRefreshed(urls: List<String>) {
        val now = System.currentTimeMillis()
        for (url in urls) playlistRepository.updateLastRefreshed(url, now)
    }

    fun applyChanges() {
        val pending = pendingUrls
        pendingUrls = emptyList()
        pendingSnapshot = emptyList()
        viewModelScope.launch {
            markRefreshed(pending)
            _updateProgress.value = null
        }
    }

    /** Puts back the playlists and channels that the soft update under review replaced. */
    fun discardChanges() {
        val snapshot = pendingSnapshot
        pendingUrls = emptyList()
        pendingSnapshot = emptyList()
        viewModelScope.launch {
            for ((playlist, channels) in snapshot) {
                channelDao.deleteByPlaylistUrlIgnoreFavOrHidden(playlist.url)
                channelDao.insertOrReplaceAll(channels.toTypedArray())
                playlistDao.insertOrReplace(playlist)
            }
            _updateProgress.value = null
        }
    }

    fun deletePlaylist(playlist: Playlist) {
        viewModelScope.launch { playlistRepository.unsubscribe(playlist.url) }
    }

    fun deleteProvider(group: XtreamProviderGroup) {
        viewModelScope.launch {
            for (item in group.playlists) playlistRepository.unsubscribe(item.playlist.url)
        }
    }

    /**
     * Removes every playlist with all its channels and programmes; profiles and their settings
     * stay.
     */
    fun clearAllData(profileId: Long) {
        viewModelScope.launch {
            for (playlist in playlistRepository.getAll()) playlistRepository.hardDelete(playlist.url)
        }
    }

    /** Writes the playlists to the chosen file in the background. */
    fun backup(uri: Uri) {
        BackupWorker.enqueue(workManager, uri)
    }

    fun dismissError() {
        _updateError.value = null
    }

    fun dismissResult() {
        _updateProgress.value = null
    }
}
