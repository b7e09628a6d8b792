/*
 * Fetches up to 50 latest added channels from the channel repository into a state flow, raising a
 * loading flag during each fetch, which runs on creation and on every refresh.
 */
package com.m3u.tv.screens.latestadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model for the latest added screen that fetches and provides latest channels/content.
 */
@HiltViewModel
class LatestAddedViewModel @Inject constructor(
    private val channelRepository: ChannelRepository
) : ViewModel() {

    /**
     * Holds the last fetched list; empty until the first load finishes or after a failed one.
     */
    private val _latestChannels = MutableStateFlow<List<Channel>>(emptyList())
    val latestChannels: StateFlow<List<Channel>> = _latestChannels

    /**
     * Starts true so the screen shows loading before the first fetch begins.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        loadLatestContent()
    }

    private fun loadLatestContent() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Get latest channels from repository
                val latest = channelRepository.getLatestAddedChannels(limit = 50)
                _latestChannels.value = latest
            } catch (e: Exception) {
                // Any exception clears the list instead of keeping stale channels.
                _latestChannels.value = emptyList()
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Refresh the latest content list.
     */
    fun refresh() {
        loadLatestContent()
    }
}
