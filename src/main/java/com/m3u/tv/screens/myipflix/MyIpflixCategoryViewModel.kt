/*
 * Loads one of a profile's channel lists into state flows for the screen, then streams metadata
 * for those channels. loadCategory reads the current profile id, picks a repository query by
 * category name, publishes the result, and sets isLoading around the work. When channels are
 * found, a separate coroutine collects metadata batches and merges each one into a map keyed by
 * Int.
 */
package com.m3u.tv.screens.myipflix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class MyIpflixCategoryViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * The current profile id from the settings; loadCategory reads it from there each time it runs.
     */
    private val currentProfileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels

    /**
     * Grows across batches and is never cleared, so entries from earlier loads remain.
     */
    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    fun loadCategory(categoryType: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val profileId = currentProfileId.first()
                // A profile id of zero or below empties the channel list and returns; the finally
                // block still resets isLoading.
                if (profileId <= 0) {
                    _channels.value = emptyList()
                    return@launch
                }
                
                // Each query takes only the first emission of its flow, so later changes don't
                // update the list; unknown category names give an empty list.
                val results = when (categoryType) {
                    "continue_watching" -> profileRepository.observeContinueWatching(profileId).first()
                    "favorites" -> profileRepository.observeAllFavorites(profileId).first()
                    "rated" -> profileRepository.observeRatedChannels(profileId).first()
                    else -> emptyList()
                }
                _channels.value = results
                // Metadata fetching runs in its own coroutine, so isLoading turns false before any
                // metadata arrives.
                if (results.isNotEmpty()) {
                    fetchMetadataForChannels(results)
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    private fun fetchMetadataForChannels(channels: List<Channel>) {
        viewModelScope.launch {
            // Each emitted batch is merged into the metadata collected so far
            tmdbRepository.getMetadataBatch(channels, 2).collect { update ->
                _channelMetadata.value = _channelMetadata.value + update
            }
        }
    }
}
