package com.m3u.business.livetv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The live TV view model the Hilt graph binds beside com.m3u.tv.screens.livetv.LiveTVViewModel,
 * which the live TV screens use; no screen reads this one.
 */
@HiltViewModel
class LiveTVViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val programmeRepository: ProgrammeRepository,
    private val playlistRepository: PlaylistRepository,
    private val workManager: WorkManager,
    private val settings: DataStore<Preferences>
) : ViewModel()
