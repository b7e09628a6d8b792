package com.m3u.business.favorite

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.media.MediaRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.service.PlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The favourites view model, bound in the Hilt graph; no screen in the tree reads it yet, so it
 * holds only what the component gives it.
 */
@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val mediaRepository: MediaRepository,
    private val playerManager: PlayerManager,
    private val settings: DataStore<Preferences>,
) : ViewModel()
