/*
 * Decides how a database callback runs, and when a player's saved playback position is cleared.
 * syncOwner either runs the owner callback through the transaction, with invalidation-tracker
 * calls around it, or calls it directly on the unwrapped transactor. syncPlayer checks how far the
 * current item has played and, unless it is still far from its end, saves a PlaybackState whose
 * position is -1 under the given query.
 */
package app.player2

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.RoomDatabase
import androidx.room.h0_2
import androidx.room.i1_2
import androidx.room.j1_2
import app.background.SuspendTask
import app.playback.PlaybackState
import app.playback.PlayerManager
import pool.TransactorWrapper
import kotlin.time.Duration.Companion.seconds

object PlaybackCacheSync {

    /**
     * When inTransaction is false, transaction must be a TransactorWrapper, because any other type
     * fails the cast with ClassCastException.
     */
    suspend fun syncOwner(inTransaction: Boolean, repository: RoomDatabase, owner: h0_2, transaction: j1_2): Any? {
        return if (inTransaction) {
            // a() is checked once before and once after the transactional call, and each tracker
            // call runs only when a() returns false at that moment.
            if (!transaction.a()) {
                repository.invalidationTracker.e()
            }

            val task = SuspendTask(null, owner)
            val result = transaction.b(i1_2.IMMEDIATE, task)

            if (!transaction.a()) {
                val invalidationTracker = repository.invalidationTracker
                invalidationTracker.c.f(invalidationTracker.f, invalidationTracker.g)
            }

            result
        } else {
            owner.invoke((transaction as TransactorWrapper).unwrap())
        }
    }

    /**
     * A null player does nothing, and shouldWatch set to true always leads to the cleared state
     * being saved.
     */
    suspend fun syncPlayer(player: ExoPlayer?, playbackRepository: PlayerManager, shouldWatch: Boolean, query: String, channel: PlaybackState?) {
        if (player != null) {
            var shouldSync = true

            // Items that are still far from their end keep their saved position
            if (player.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) &&
                !player.isCurrentMediaItemDynamic &&
                player.isCurrentMediaItemSeekable &&
                !shouldWatch
            ) {
                val duration = player.contentDuration.toFloat()
                val curr = player.contentPosition

                // All three tests must hold to skip saving. At 30000 ms of 60000 ms, 50% and 30000
                // ms remain, so saving is skipped; at 57000 ms only 3000 ms remain, below 5 s, so
                // the state is saved.
                if (duration > 15.seconds.inWholeMilliseconds &&
                    (duration - curr) / duration > 0.1f &&
                    (duration - curr) >= 5.seconds.inWholeMilliseconds
                ) {
                    shouldSync = false
                }
            }

            // The saved state is a copy of channel with currentPosition -1, or a new PlaybackState
            // when channel is null.
            if (shouldSync) {
                playbackRepository.saveState(
                    query,
                    channel?.copy(currentPosition = -1L) ?: PlaybackState(currentPosition = -1L)
                )
            }
        }
    }
}
