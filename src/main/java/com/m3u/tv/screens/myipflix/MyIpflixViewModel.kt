/*
 * Builds the per-profile rows of a TV home screen as StateFlows, all derived from the current
 * profile ID read from preferences. Each row follows that ID and switches to the new profile's
 * repository stream when it changes. It falls back to an empty list while the ID is not positive.
 * An init block merges favorites and rated channels and passes them to a batch metadata lookup
 * whose results fill a map keyed by channel id. Scroll and focus fields are kept here so the UI
 * can restore its position after navigation, and they are cleared whenever the profile ID changes
 * after its first value.
 */
package com.m3u.tv.screens.myipflix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.repository.continuewatching.ContinueWatchingRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MyIpflixViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val continueWatchingRepository: ContinueWatchingRepository,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    // Observe current profile ID
    private val currentProfileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )

    // Scroll position cache: persists across navigation to other screens.
    // Stored in ViewModel scope (survives navigation), reset on app restart.
    var savedScrollIndex: Int = 0
    /**
     * Paired with savedScrollIndex; these are plain vars, not flows, so the UI has to read and
     * write them itself when leaving and restoring the screen.
     */
    var savedScrollOffset: Int = 0
    // Per-row scroll state: rowKey -> (firstVisibleItemIndex, firstVisibleItemScrollOffset)
    val savedRowScrollStates = mutableMapOf<String, Pair<Int, Int>>()
    /**
     * Key of the row that last held focus; null means there is no row to refocus.
     */
    var savedFocusedRowKey: String? = null
    // One-time focus hint; -1 when unset
    var savedFocusedItemIndex: Int = -1

    // Favorites for current profile - ALL favorited channels
    val favoriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                // The ID starts at 0 until the preference emits, so only a positive ID reaches the
                // repository and anything else yields an empty row.
                profileRepository.observeAllFavorites(profileId)
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    // Rated channels for current profile
    val ratedChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                profileRepository.observeRatedChannels(profileId)
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    // Continue watching for current profile
    val continueWatching: StateFlow<List<ContinueWatchingSummary>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId > 0) {
                // This repository takes a Long, so the Int profile ID is widened here.
                continueWatchingRepository.observeContinueWatching(profileId.toLong())
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    // TMDB Metadata for all displayed channels
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata?>>(emptyMap())
    /**
     * Keys are channel ids, and a value may be null.
     */
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata?>> = _channelMetadata.asStateFlow()

    init {
        // Fetch metadata when channels load
        viewModelScope.launch {
            // The union is rebuilt whenever either list emits, and distinctBy keeps the first
            // occurrence. For example, favorites with ids [1,2] and rated with ids [2,3] give
            // [1,2,3], and id 2 is taken from favorites.
            combine(favoriteChannels, ratedChannels) { favorites, rated ->
                (favorites + rated).distinctBy { it.id }
            }.collectLatest { allChannels ->
                if (allChannels.isNotEmpty()) {
                     // collectLatest cancels a batch still in flight when the channel list
                     // changes. When the combined list becomes empty, no fetch starts and the
                     // previous map stays as it was.
                     tmdbRepository.getMetadataBatch(allChannels, 2).collectLatest { metadataMap ->
                        _channelMetadata.value = metadataMap
                    }
                }
            }
        }

        // Reset saved scroll and focus state on profile change
        viewModelScope.launch {
            // drop(1) skips the value the StateFlow replays on subscription, so only later changes
            // trigger a reset. Because a StateFlow does not re-emit an equal value, saving the
            // same ID again does not reset anything.
            currentProfileId.drop(1).collect {
                resetScrollState()
            }
        }
    }

    /**
     * Returns every cached field to its declared initial value, so -1 again marks that no item is
     * focused.
     */
    fun resetScrollState() {
        savedScrollIndex = 0
        savedScrollOffset = 0
        savedRowScrollStates.clear()
        savedFocusedRowKey = null
        savedFocusedItemIndex = -1
    }
}
