package com.m3u.tv.player

import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Channel up/down in the player: each step moves a pending target through the channels of the
 * playing channel's category; the target is played once no step came for [COMMIT_DELAY_MS], or
 * at once on [commit].
 */
class ChannelZapper @Inject constructor(
    private val channelRepository: ChannelRepository
) {
    var channels: List<Channel> = emptyList()
        private set

    private var index = -1
    private var commitJob: Job? = null
    private var onCommit: (Channel) -> Unit = {}

    private val _target = MutableStateFlow<Channel?>(null)

    /**
     * The channel zapped to and not played yet; null while not zapping.
     */
    val target: StateFlow<Channel?> = _target.asStateFlow()

    /**
     * Reads the channels zapping steps through, starting at [current].
     */
    suspend fun load(current: Channel) {
        channels = channelRepository.getChannelsByCategory(current.playlistUrl, current.category, LIMIT)
        index = channels.indexOfFirst { it.id == current.id }
    }

    /**
     * Moves the target [step] channels on (negative: back); stepping past either end stays there.
     */
    fun zap(step: Int, scope: CoroutineScope, onCommit: (Channel) -> Unit) {
        if (channels.isEmpty()) return
        index = (index + step).coerceIn(0, channels.lastIndex)
        _target.value = channels[index]
        this.onCommit = onCommit
        commitJob?.cancel()
        commitJob = scope.launch {
            delay(COMMIT_DELAY_MS)
            commit()
        }
    }

    /**
     * Plays the target now.
     */
    fun commit() {
        commitJob?.cancel()
        commitJob = null
        val channel = _target.value ?: return
        _target.value = null
        onCommit(channel)
    }

    /**
     * Drops the target and stays on the channel playing.
     */
    fun cancel(current: Channel?) {
        commitJob?.cancel()
        commitJob = null
        _target.value = null
        index = channels.indexOfFirst { it.id == current?.id }
    }

    companion object {
        const val COMMIT_DELAY_MS = 3_000L
        private const val LIMIT = 1000
    }
}
