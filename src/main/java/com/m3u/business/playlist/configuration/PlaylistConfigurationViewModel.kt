package com.m3u.business.playlist.configuration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.epgUrlsOrXtreamXmlUrl
import com.m3u.data.parser.xtream.XtreamInfo
import com.m3u.data.parser.xtream.XtreamInput
import com.m3u.data.parser.xtream.XtreamParser
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
internal class PlaylistConfigurationViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val programmeRepository: ProgrammeRepository,
    private val xtreamParser: XtreamParser,
    workManager: WorkManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Every flow below runs in viewModelScope, so all of them stop when this ViewModel is cleared.
     */
    private val url: StateFlow<String> = savedStateHandle.getStateFlow("playlist_url", "")

    // A new url cancels the observation of the previous one, so playlist never reflects an old
    // url. It holds null until the first emission.
    val playlist: StateFlow<Playlist?> = url.flatMapLatest { url -> observePlaylist(url) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = null,
        )

    /**
     * The account of an Xtream playlist as its server reports it: null while it loads and for other
     * playlists; a failed request gives a failed result.
     */
    val xtreamInfo: StateFlow<Result<XtreamInfo>?> = playlist
        .map { playlist ->
            playlist?.takeIf { it.source == DataSource.Xtream }
                ?.let { XtreamInput.decodeFromPlaylistUrlOrNull(it.url) }
        }
        .flatMapLatest { input ->
            if (input == null) flowOf(null)
            else flow<Result<XtreamInfo>?> { emit(Result.success(xtreamParser.fetchServerInfo(input))) }
                .onStart { emit(null) }
                .catch { emit(Result.failure(it)) }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    // combine waits until both sources have emitted at least once.
    /** Every EPG playlist, each with whether this playlist reads its guide. */
    val epgs: StateFlow<List<Pair<Playlist, Boolean>>> =
        combine(playlistRepository.observeAllEpgs(), playlist) { epgs, playlist ->
            epgs.map { epg -> epg to (playlist != null && epg.url in playlist.epgUrls) }
        }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // Only RUNNING and ENQUEUED work is observed; the subscription worker tags its work with the
    // playlist url. flowOn moves the upstream combine to Dispatchers.Default, and stateIn collects
    // downstream of it.
    /** The subscription or refresh of this playlist that runs or waits, if any. */
    val subscribingOrRefreshingWorkInfo: StateFlow<WorkInfo?> = combine(
        workManager.getWorkInfosFlow(
            WorkQuery.fromStates(
                WorkInfo.State.RUNNING,
                WorkInfo.State.ENQUEUED
            )
        ),
        url,
    ) { infos, url -> infos.firstOrNull { url in it.tags } }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = null,
        )

    /** The number of programmes stored for each guide of this playlist; null without a playlist. */
    val programmeCounts: StateFlow<Map<String, Int>?> = url.flatMapLatest { url ->
        val programmeDao = (programmeRepository as ProgrammeRepositoryImpl).programmeDao
        // transformLatest cancels a running count when the playlist changes again.
        observePlaylist(url).transformLatest { playlist ->
            emit(playlist?.epgUrlsOrXtreamXmlUrl()?.associateWith { programmeDao.countByEpgUrl(it) })
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = null
    )

    private fun observePlaylist(url: String): Flow<Playlist?> =
        playlistRepository.observeAll().map { playlists -> playlists.firstOrNull { it.url == url } }
}
