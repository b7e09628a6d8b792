/*
 * Drives three kinds of seeking on a Media3 Player and exposes Compose state describing them. Taps
 * skip 5 s each and add to a running total. A held key seeks repeatedly in growing steps. Browsing
 * steps through cached thumbnails before one seek is committed. Each tap signals a conflated
 * channel, so the skip total clears only while observeAccumulated is being collected. The hold
 * loop runs on the supplied scope until a tap, a browse or onHoldRelease cancels it.
 */
package com.m3u.tv.screens.player.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.Player
import app.thumbnail.ThumbnailExtractor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class SeekController(private val scope: CoroutineScope) {

    companion object {
        private const val SKIP_INCREMENT_MS = 5_000L
        private const val HOLD_SEEK_STEP_MS = 10_000L
        private const val HOLD_LOOP_INTERVAL_MS = 500L
        private const val DEBOUNCE_MS = 1_500L
        private const val SPEED_TIER_2_THRESHOLD_MS = 2_000L
        private const val SPEED_TIER_3_THRESHOLD_MS = 4_000L
        private const val SPEED_TIER_1 = 2
        private const val SPEED_TIER_2 = 4
        private const val SPEED_TIER_3 = 8
    }

    var seekMode by mutableStateOf(SeekMode.NONE)
        private set

    var accumulatedSeconds by mutableIntStateOf(0)
        private set

    var holdSpeed by mutableIntStateOf(0)
        private set

    var targetPositionMs by mutableLongStateOf(0L)
        private set

    var browseIndex by mutableIntStateOf(0)
        private set

    private var accumulatedMs = 0L
    private var holdJob: Job? = null
    private var pendingPlayer: Player? = null
    private var savedPositionMs = 0L

    /**
     * Conflated so a burst of taps leaves at most one pending signal, which is all the debounce
     * needs.
     */
    private val debounceChannel = Channel<Unit>(Channel.CONFLATED)

    fun openThumbnailBrowse(player: Player, extractor: ThumbnailExtractor) {
        cancelHold()
        resetAccumulated()
        savedPositionMs = player.currentPosition
        // Browsing starts at the cached thumbnail nearest the current position.
        browseIndex = extractor.findClosestCacheIndex(player.currentPosition)
        targetPositionMs = extractor.getTimestampAt(browseIndex)
        seekMode = SeekMode.THUMBNAIL_BROWSE
    }

    fun browseThumbnail(extractor: ThumbnailExtractor, forward: Boolean) {
        if (seekMode != SeekMode.THUMBNAIL_BROWSE) return
        // Clamped to the cache bounds, so presses at either end keep the same index.
        browseIndex = if (forward) {
            (browseIndex + 1).coerceAtMost(extractor.cacheSize - 1)
        } else {
            (browseIndex - 1).coerceAtLeast(0)
        }
        targetPositionMs = extractor.getTimestampAt(browseIndex)
    }

    fun confirmThumbnailBrowse(player: Player) {
        if (seekMode != SeekMode.THUMBNAIL_BROWSE) return
        player.seekTo(targetPositionMs)
        seekMode = SeekMode.NONE
        targetPositionMs = 0
        browseIndex = 0
    }

    fun cancelThumbnailBrowse() {
        seekMode = SeekMode.NONE
        targetPositionMs = 0
        browseIndex = 0
    }

    fun onSkipTap(player: Player, forward: Boolean) {
        cancelHold()
        val delta = if (forward) SKIP_INCREMENT_MS else -SKIP_INCREMENT_MS
        accumulatedMs += delta
        val displayMs = accumulatedMs

        pendingPlayer = player

        // The sign of the running total picks the mode, not the sign of this tap: after two
        // forward taps and one back tap the total is +5000, so the mode stays SKIP_FORWARD, and a
        // total of zero shows SKIP_BACK.
        seekMode = if (displayMs > 0) SeekMode.SKIP_FORWARD else SeekMode.SKIP_BACK
        accumulatedSeconds = (accumulatedMs / 1000).toInt()

        // Each tap seeks one increment from the live position, not by the total; duration is
        // floored at 0 because Media3 reports a negative value when it is unknown.
        val targetMs = (player.currentPosition + delta)
            .coerceIn(0, player.duration.coerceAtLeast(0))
        player.seekTo(targetMs)

        targetPositionMs = targetMs

        debounceChannel.trySend(Unit)
    }

    fun onHoldStart(player: Player, forward: Boolean) {
        // A repeated start while the key is still held is ignored, so only one loop runs.
        if (holdJob?.isActive == true) return
        resetAccumulated()
        pendingPlayer = player
        seekMode = if (forward) SeekMode.HOLD_FORWARD else SeekMode.HOLD_BACK
        holdSpeed = SPEED_TIER_1
        holdJob = scope.launch {
            val startMs = System.currentTimeMillis()
            // Seek step grows with how long the key has been held
            while (true) {
                val elapsed = System.currentTimeMillis() - startMs
                holdSpeed = when {
                    elapsed >= SPEED_TIER_3_THRESHOLD_MS -> SPEED_TIER_3
                    elapsed >= SPEED_TIER_2_THRESHOLD_MS -> SPEED_TIER_2
                    else -> SPEED_TIER_1
                }
                // Under 2 s held the step is 10000 × 2 = 20 s, from 2 s it is 40 s and from 4 s it
                // is 80 s, applied every 500 ms.
                val seekMs = HOLD_SEEK_STEP_MS * holdSpeed
                val direction = if (forward) 1 else -1
                val targetMs = (player.currentPosition + direction * seekMs)
                    .coerceIn(0, player.duration.coerceAtLeast(0))
                player.seekTo(targetMs)
                targetPositionMs = targetMs
                delay(HOLD_LOOP_INTERVAL_MS)
            }
        }
    }

    fun onHoldRelease() {
        cancelHold()
        seekMode = SeekMode.NONE
        holdSpeed = 0
        targetPositionMs = 0
    }

    suspend fun observeAccumulated() {
        debounceChannel.consumeAsFlow()
            .debounce(DEBOUNCE_MS.toDuration(DurationUnit.MILLISECONDS))
            .collect {
                // Skipped if a hold or a browse took over after the tap, so their state is not
                // cleared.
                if (seekMode != SeekMode.SKIP_FORWARD && seekMode != SeekMode.SKIP_BACK) return@collect
                resetAccumulated()
                seekMode = SeekMode.NONE
            }
    }

    /**
     * Also called on entering a hold or a browse, so a leftover tap total does not carry over.
     */
    private fun resetAccumulated() {
        accumulatedMs = 0
        accumulatedSeconds = 0
        targetPositionMs = 0
        pendingPlayer = null
    }

    private fun cancelHold() {
        holdJob?.cancel()
        holdJob = null
    }
}
