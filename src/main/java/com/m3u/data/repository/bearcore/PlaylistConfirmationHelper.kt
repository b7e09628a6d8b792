package com.m3u.data.repository.bearcore

import android.util.Log
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao
import com.m3u.data.database.model.PendingPlaylistConfirmation
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Helper for confirming playlist URL delivery to the backend.
 *
 * - Validates that an imported playlist has channels
 * - Confirms delivery immediately
 * - If confirmation fails, queues it for a later retry
 * - Retries pending confirmations and cleans up entries older than 7 days
 */
@Singleton
class PlaylistConfirmationHelper @Inject constructor(
    private val bearCoreRepository: BearCoreRepository,
    private val pendingConfirmationDao: PendingPlaylistConfirmationDao,
    private val channelDao: ChannelDao
) {

    companion object {
        private const val LOG_TAG = "🔄 CONFIRM"
        /**
         * This value only controls logging. Reaching it does not stop retries or remove the entry.
         */
        private const val MAX_RETRY_ATTEMPTS = 10
        /**
         * This is the minimum time since the last attempt before retryPendingConfirmations picks
         * up an entry again.
         */
        private const val RETRY_DELAY_MINUTES = 5
        /**
         * deleteExpired receives a cutoff this many days in the past.
         */
        private const val CLEANUP_AGE_DAYS = 7
        private const val MIN_CHANNELS_FOR_VALID_PLAYLIST = 1
    }

    init {
        // Pending confirmations are retried after each hello the repository sends.
        bearCoreRepository.afterHello = { retryPendingConfirmations() }
    }

    /**
     * STEP 1: VALIDATE PLAYLIST
     *
     * Checks that the playlist has at least one stored channel.
     */
    suspend fun validatePlaylistImport(
        playlistUrl: String
    ): Result<Boolean> {
        return try {
            Log.i(LOG_TAG, "Validating playlist import: $playlistUrl")

            // Check if playlist has channels
            val channels = channelDao.getByPlaylistUrl(playlistUrl)
            val channelCount = channels.size

            Log.i(LOG_TAG, "Found $channelCount channels for playlist")

            // Since MIN_CHANNELS_FOR_VALID_PLAYLIST is 1, an empty channel list gives
            // success(false). Result.failure is returned only when the lookup throws.
            if (channelCount < MIN_CHANNELS_FOR_VALID_PLAYLIST) {
                Log.w(LOG_TAG, "✗ Playlist validation failed: Only $channelCount channels (min: $MIN_CHANNELS_FOR_VALID_PLAYLIST)")
                Timber.w("PlaylistConfirmation: Playlist has insufficient channels: $channelCount")
                return Result.success(false)
            }

            Log.i(LOG_TAG, "✓ Playlist validation passed: $channelCount channels")
            Timber.i("PlaylistConfirmation: Playlist valid with $channelCount channels")
            Result.success(true)

        } catch (e: Exception) {
            Log.e(LOG_TAG, "✗ Error validating playlist", e)
            Timber.e(e, "PlaylistConfirmation: Error validating playlist")
            Result.failure(e)
        }
    }

    /**
     * STEP 2: CONFIRM OR QUEUE FOR RETRY
     *
     * 1. Try to confirm with the backend immediately
     * 2. If it succeeds, remove any pending entry for it
     * 3. If it fails, add to the pending queue or increment its attempt count
     *
     * RETURNS:
     * - success = confirmed immediately or queued for retry
     * - failure = queueing for retry failed
     */
    suspend fun confirmOrQueueForRetry(
        backendUrlId: String,
        playlistUrl: String,
        playlistName: String,
        deviceId: String
    ): Result<Unit> {
        Log.i(LOG_TAG, "Attempting confirmation for: $playlistName")

        // Try immediate confirmation
        val confirmResult = bearCoreRepository.confirmPlaylistUrlDelivery(
            backendUrlId = backendUrlId
        )

        if (confirmResult.isSuccess) {
            Log.i(LOG_TAG, "✓ Immediate confirmation successful")

            // If this was previously in pending queue, remove it
            val wasPending = pendingConfirmationDao.getByBackendUrlId(backendUrlId)
            if (wasPending != null) {
                Log.i(LOG_TAG, "Removing from pending queue (was already pending)")
                pendingConfirmationDao.deleteByBackendUrlId(backendUrlId)
            }

            return Result.success(Unit)
        }

        // The failure message falls back to "Unknown error" when there is no exception or it has
        // no message. The same string is stored as lastError.
        val errorMsg = confirmResult.exceptionOrNull()?.message ?: "Unknown error"
        Log.w(LOG_TAG, "✗ Immediate confirmation failed: $errorMsg")
        Log.i(LOG_TAG, "  → Queueing for background retry...")

        // Only the queue writes are guarded here. The backend call and the success-path lookup and
        // delete sit outside any try, so an exception thrown there propagates to the caller
        // instead of coming back as Result.failure.
        return try {
            // Queue for retry
            val existingPending = pendingConfirmationDao.getByBackendUrlId(backendUrlId)

            if (existingPending == null) {
                // First time failing - add to queue
                Log.i(LOG_TAG, "  → Adding to pending queue (first attempt)")
                // The first failure records attemptCount = 1, so this failed immediate attempt
                // counts toward MAX_RETRY_ATTEMPTS.
                pendingConfirmationDao.insert(
                    PendingPlaylistConfirmation(
                        backendUrlId = backendUrlId,
                        playlistUrl = playlistUrl,
                        playlistName = playlistName,
                        deviceId = deviceId,
                        attemptCount = 1,
                        lastAttemptAt = System.currentTimeMillis(),
                        lastError = errorMsg
                    )
                )
            } else {
                // Already in queue - increment attempt count
                Log.i(LOG_TAG, "  → Already in pending queue (attempt ${existingPending.attemptCount + 1})")
                // The attempt count goes up by one from the stored row, and the timestamp and
                // failure reason are overwritten with this attempt's values.
                pendingConfirmationDao.update(
                    existingPending.copy(
                        attemptCount = existingPending.attemptCount + 1,
                        lastAttemptAt = System.currentTimeMillis(),
                        lastError = errorMsg
                    )
                )
            }

            // The 5-minute delay is only applied by retryPendingConfirmations. This method does
            // not schedule anything itself.
            Log.i(LOG_TAG, "✓ Queued for retry - will attempt again in $RETRY_DELAY_MINUTES minutes")
            Timber.i("PlaylistConfirmation: Queued for retry - $playlistName")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "✗ Failed to queue for retry", e)
            Timber.e(e, "PlaylistConfirmation: Failed to queue for retry")
            Result.failure(e)
        }
    }

    /**
     * STEP 3: RETRY PENDING CONFIRMATIONS
     *
     * 1. Get up to 20 pending confirmations whose last attempt is older than 5 minutes
     * 2. Try to confirm each one
     * 3. If success → remove from queue
     * 4. If fail → increment attempt count, keep in queue
     * 5. Remove entries older than 7 days
     *
     * RETURNS:
     * - count of successfully confirmed playlists
     */
    suspend fun retryPendingConfirmations(): Result<Int> {
        Log.i(LOG_TAG, "========================================")
        Log.i(LOG_TAG, "Retry pending confirmations - START")
        Log.i(LOG_TAG, "========================================")

        return try {
            // Get confirmations ready for retry (5 min delay enforced)
            val retryDelayMs = System.currentTimeMillis() - (RETRY_DELAY_MINUTES * 60 * 1000L)
            // At most 20 entries are handled per run, so a larger backlog drains over several
            // runs.
            val pendingToRetry = pendingConfirmationDao.getPendingRetries(retryDelayMs, limit = 20)

            Log.i(LOG_TAG, "Found ${pendingToRetry.size} pending confirmations to retry")

            // The early return also skips the expired-entry cleanup further down.
            if (pendingToRetry.isEmpty()) {
                Log.i(LOG_TAG, "No pending confirmations - nothing to do")
                return Result.success(0)
            }

            var successCount = 0

            // Confirmations run one after another. A thrown exception ends the whole batch and
            // discards successCount, but updates already written stay in the database.
            pendingToRetry.forEachIndexed { index, pending ->
                Log.i(LOG_TAG, "Retrying ${index + 1}/${pendingToRetry.size}: ${pending.playlistName}")
                Log.d(LOG_TAG, "  Attempt: ${pending.attemptCount + 1}/$MAX_RETRY_ATTEMPTS")

                // Try to confirm again
                val retryResult = bearCoreRepository.confirmPlaylistUrlDelivery(
                    backendUrlId = pending.backendUrlId
                )

                if (retryResult.isSuccess) {
                    // SUCCESS! Remove from queue
                    Log.i(LOG_TAG, "  ✓ Confirmation successful - removing from queue")
                    pendingConfirmationDao.deleteByBackendUrlId(pending.backendUrlId)
                    successCount++
                } else {
                    // FAILED - increment attempt count
                    val errorMsg = retryResult.exceptionOrNull()?.message ?: "Unknown error"
                    Log.w(LOG_TAG, "  ✗ Confirmation failed: $errorMsg")

                    // The update stamps a fresh lastAttemptAt, which pushes this entry out
                    // of the next 5-minute retry window.
                    pendingConfirmationDao.update(
                        pending.copy(
                            attemptCount = pending.attemptCount + 1,
                            lastAttemptAt = System.currentTimeMillis(),
                            lastError = errorMsg
                        )
                    )

                    // Hitting the cap only logs. The entry stays in the queue with its updated
                    // timestamp, and nothing in this class skips it, so later runs keep retrying
                    // it past MAX_RETRY_ATTEMPTS until deleteExpired removes it.
                    if (pending.attemptCount + 1 >= MAX_RETRY_ATTEMPTS) {
                        Log.e(LOG_TAG, "  ✗ Max retries reached - will be cleaned up after $CLEANUP_AGE_DAYS days")
                    }
                }
            }

            // Cleanup old expired confirmations (7 days)
            val cleanupTimestamp = System.currentTimeMillis() - (CLEANUP_AGE_DAYS * 24 * 60 * 60 * 1000L)
            // Cleanup runs only after the retry loop completes. If there was nothing to retry, or
            // an exception aborted the loop, no expired entries are removed on that run.
            pendingConfirmationDao.deleteExpired(cleanupTimestamp)

            Log.i(LOG_TAG, "========================================")
            Log.i(LOG_TAG, "Retry complete - $successCount/${pendingToRetry.size} confirmed successfully")
            Log.i(LOG_TAG, "========================================")
            Timber.i("PlaylistConfirmation: Retry complete - $successCount/${pendingToRetry.size} confirmed")

            Result.success(successCount)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "✗ Error during retry", e)
            Timber.e(e, "PlaylistConfirmation: Error during retry")
            Result.failure(e)
        }
    }

    /**
     * HELPER: Get count of pending confirmations
     */
    suspend fun getPendingCount(): Int {
        return pendingConfirmationDao.getCount()
    }
}
