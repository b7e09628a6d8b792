package playlist.config

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import derived.PlaylistDerivedFlow

import app.home.MappedFlow

import flowstart.FlowStartAction

import app.feed.WrappedFlow

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import app.collections.u_2

import app.ui.home.r0

import playlistcombine.CombineTransform

import app.epg3.PlaylistStore

import playliststate.PlaylistStateFallback
import playliststate.PlaylistStateFlow
import playliststate.PlaylistStateInitial

import re.l1_2
import re.y_2

import timber.log.Timber

import app.epg3.EpgLoadContext
import tmdbdata.EpgLoadContextImpl

import tmdbflow.TmdbTransform

import work.WorkInfoSource
import work.WorkState

import workquery.WorkStateFilter

import xtream.XtreamParser
import xtream.XtreamParserImpl

@HiltViewModel
internal class PlaylistConfigurationViewModel @Inject constructor(
    private val repository: PlaylistStore,
    private val tmdbSource: EpgLoadContext,
    channelSource: XtreamParserImpl,
    workInfo: WorkInfoSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val channelSource: XtreamParser = channelSource

    /**
     * Every flow below runs in viewModelScope, so all of them stop when this ViewModel is cleared.
     */
    init {
        Timber.tag("PlaylistConfigurationViewModel")
        val url: StateFlow<String> = savedStateHandle.b("", "playlist_url")

        // A new url cancels the observation of the previous one, so playlist never reflects an old
        // url. It holds null until the first emission.
        val playlist = url.flatMapLatest { url ->
            repository.observePlaylistByUrl(url)
        }.stateIn(
            scope = viewModelScope,
            started = l1_2.a(),
            initialValue = null,
        )

        // The following states are started in viewModelScope; their values are not kept.
        y_2(
            y_2(
                PlaylistStateFlow(MappedFlow(PlaylistDerivedFlow(playlist, this, 11), 7), 0),
                FlowStartAction(2, 1, null),
            ),
            PlaylistStateFallback(3, null),
        ).stateIn(
            viewModelScope,
            l1_2.b,
            PlaylistStateInitial.INSTANCE,
        )

        // combine waits until both sources have emitted at least once.
        combine(repository.observeAll(), playlist, CombineTransform(3, 2, null))
            .stateIn(
                viewModelScope,
                l1_2.b,
                u_2.c,
            )

        // Only RUNNING and ENQUEUED work is observed. flowOn moves the upstream combine to r0.b,
        // and stateIn collects downstream of it.
        combine(
            workInfo.observeWorkInfos(
                WorkStateFilter(
                    setOf(
                        WorkState.RUNNING,
                        WorkState.ENQUEUED
                    )
                )
            ),
            url,
            CombineTransform(3, 1, null),
        ).flowOn(r0.b)
            .stateIn(
                scope = viewModelScope,
                started = l1_2.a(),
                initialValue = null,
            )

        WrappedFlow(
            url.flatMapLatest { url ->
                val source = tmdbSource as EpgLoadContextImpl
                // transformLatest cancels a running TmdbTransform when the dao emits again for the
                // same url.
                MappedFlow(source.dao.observeByUrl(url), 10)
                    .transformLatest(TmdbTransform(null, source, 9))
            },
            3,
        ).stateIn(
            scope = viewModelScope,
            started = l1_2.a(),
            initialValue = null
        )
    }
}
