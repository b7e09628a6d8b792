/*
 * Backs a channel detail screen: it resolves the channel from the saved "channelId" argument, then
 * loads TMDB metadata for it, polls the active profile's favourite and rating record, and lists
 * related channels from the same category with their metadata. Each init coroutine restarts
 * through collectLatest when its inputs change, which cancels work for the previous channel. The
 * favourite and rating actions only write through ProfileChannelDataDao, and the polling loop
 * carries the new values into the exposed flows. A profile id of 0 counts as no active profile.
 */
package com.m3u.tv.screens.playlist

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel para o modal de detalhes do canal.
 *
 * Suporta ações de perfil/dados (favorito/nota), metadados TMDB e sugestões.
 */
@HiltViewModel
class ChannelDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val channelRepository: ChannelRepository,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * The init collectors keep this subscribed for the ViewModel's lifetime, so the .value reads
     * in the action methods see the current setting; the value is 0 until settings first emits.
     */
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), 0)

    /** Canal observado a partir do argumento "channelId". */
    val channel: StateFlow<Channel?> = savedStateHandle.getStateFlow("channelId", -1)
        .flatMapLatest { id -> channelRepository.observe(id) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), null)

    /**
     * Written only by the polling loop, so a toggle shows here within about 500 ms, not instantly.
     */
    private val _isInMyList = MutableStateFlow(false)
    val isInMyList: StateFlow<Boolean> = _isInMyList.asStateFlow()

    private val _currentRating = MutableStateFlow(0)
    val currentRating: StateFlow<Int> = _currentRating.asStateFlow()

    private val _similarChannels = MutableStateFlow<List<Channel>>(emptyList())
    val similarChannels: StateFlow<List<Channel>> = _similarChannels.asStateFlow()

    /** TMDB metadata indexed by Channel.id for similar channels. */
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata.asStateFlow()

    /** TMDB metadata for the currently viewed channel. */
    private val _currentChannelMetadata = MutableStateFlow<TmdbMetadata?>(null)
    val currentChannelMetadata: StateFlow<TmdbMetadata?> = _currentChannelMetadata.asStateFlow()

    init {
        viewModelScope.launch {
            // A new channel cancels the previous metadata collection before it can overwrite this
            // one.
            channel.collectLatest { ch ->
                if (ch != null) {
                    tmdbRepository.getMetadata(ch, 2)
                        .collectLatest { meta -> _currentChannelMetadata.value = meta }
                }
            }
        }

        viewModelScope.launch {
            // A change of either channel or profile restarts the block below and cancels the
            // running poll.
            combine(channel, currentProfileId) { ch, profileId ->
                Pair(ch, profileId)
            }.collectLatest { (ch, profileId) ->
                if (ch == null || profileId == 0) {
                    // Without a channel or a profile, the favourite and rating states reset to
                    // their defaults.
                    _isInMyList.value = false
                    _currentRating.value = 0
                    return@collectLatest
                }

                // Relê o registro do perfil a cada 500 ms para refletir alterações.
                var rawRecord = profileChannelDataDao.get(profileId, ch.id)
                // This loop never exits by itself; it ends only when collectLatest cancels it or
                // viewModelScope is cleared, and the delay is its suspension point.
                while (true) {
                    _isInMyList.value = rawRecord?.favourite == true
                    _currentRating.value = rawRecord?.userRating ?: 0
                    delay(500L)
                    rawRecord = profileChannelDataDao.get(profileId, ch.id)
                }
            }
        }

        viewModelScope.launch {
            channel.collectLatest { ch ->
                if (ch == null) return@collectLatest
                // Asks for 11 so that, once the current channel is filtered out, up to 10 still
                // remain; if it is not among the results, the first 10 of 11 are kept.
                val raw = channelRepository.getChannelsByCategory(ch.playlistUrl, ch.category, 11)
                val similar = raw.filter { it.id != ch.id }.take(10)
                // Published before metadata arrives, so the list can render while the batch loads.
                _similarChannels.value = similar
                tmdbRepository.getMetadataBatch(similar, 2).collectLatest { meta ->
                    _channelMetadata.value = meta
                }
            }
        }
    }

    /** Alterna favorito do canal atual no perfil ativo. */
    fun onToggleMyList() {
        viewModelScope.launch {
            val ch = channel.value ?: return@launch
            val profileId = currentProfileId.value
            // Actions are ignored while no profile is active, matching the reset state shown by
            // the poll.
            if (profileId == 0) return@launch
            // The UI state is not updated here; the next poll, at most 500 ms later, reflects the
            // toggle.
            profileChannelDataDao.toggleFavorite(profileId, ch.id)
        }
    }

    fun onRating(rating: Int) {
        viewModelScope.launch {
            val ch = channel.value ?: return@launch
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            // The rating is passed through unchanged, with no range check.
            profileChannelDataDao.setRating(profileId, ch.id, rating)
        }
    }

    /**
     * Same effect as onToggleMyList: it toggles the favourite and does not set it to a given
     * value.
     */
    fun updateFavorite() {
        onToggleMyList()
    }
}
