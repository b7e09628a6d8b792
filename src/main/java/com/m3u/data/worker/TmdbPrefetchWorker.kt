/*
 * Prefetches TMDB metadata for the movie and series channels of one playlist in the background,
 * then purges expired cache entries. The companion's enqueue builds a one-time request carrying
 * the playlist URL and a start offset, replacing any unfinished job for the same URL. doWork reads
 * those inputs, loads one snapshot of the playlist's channels, skips the first offset media
 * entries and processes the rest in batches of 100, publishing progress as it goes. A missing URL
 * gives failure; a stop request or an exception outside the per-channel handler gives retry.
 */
package com.m3u.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.TmdbCache
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import timber.log.Timber

@HiltWorker
class TmdbPrefetchWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val channelDao: ChannelDao,
    private val tmdbRepository: TmdbRepository
) : CoroutineWorker(context, params) {

    private val logger = Timber.tag("TmdbPrefetchWorker")

    override suspend fun doWork(): Result {
        // Rerunning with the same input would fail the same way, so this returns failure rather
        // than retry.
        val playlistUrl = inputData.getString("playlist_url")
            ?: return Result.failure()

        // The offset counts entries of the filtered media list, not of all channels.
        val lastProcessedIndex = inputData.getInt("last_processed_index", 0)

        logger.d("prefetch start: $playlistUrl from $lastProcessedIndex")

        val channels = try {
            // first() takes only the current emission, so channels added while the job runs are
            // not seen.
            channelDao.observeAllByPlaylistUrl(playlistUrl).first()
        } catch (e: Exception) {
            logger.e("observe failed")
            return Result.retry()
        }

        try {
            val media = channels.filter {
                // For example, 300 channels with 120 media and an offset of 100 leave 20 to
                // process.
                it.isVod() || it.isSeries()
            }.drop(lastProcessedIndex)

            logger.d("media to prefetch: ${media.size} of ${channels.size}")

            if (media.isEmpty()) {
                logger.d("nothing to prefetch")
                // The expired-cache cleanup still runs when there is nothing to fetch.
                tmdbRepository.clearExpiredCache()
                return Result.success()
            }

            var cached = 0
            var skipped = 0
            var errors = 0

            // isStopped is checked only between batches, so up to 100 channels may still be
            // processed after a stop request.
            media.chunked(100).forEach { batch ->
                if (isStopped) {
                    logger.i("prefetch stopped")
                    return Result.retry()
                }

                batch.forEach { channel ->
                    try {
                        // channels that already have metadata are skipped
                        if (tmdbRepository.hasCachedMetadata(channel.id)) {
                            skipped++
                            logger.v("already cached: ${channel.title}")
                        } else {
                            // The emitted value is unused; the call is made only for its effect in
                            // the repository.
                            tmdbRepository.getMetadata(channel, TmdbCache.PRIORITY_PREFETCH).first()
                            cached++
                            logger.v("cached: ${channel.title}")
                            // The pause follows only real fetches, not cache hits.
                            delay(50)
                        }

                        // Progress is published when the combined count reaches 50, 100 and so on;
                        // a failed channel throws before this line and adds nothing.
                        if ((cached + skipped) % 50 == 0) {
                            setProgressAsync(
                                workDataOf(
                                    "processed" to lastProcessedIndex + cached + skipped,
                                    "total" to channels.filter {
                                        it.isVod() || it.isSeries()
                                    }.size,
                                    "cached" to cached,
                                    "skipped" to skipped
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // A single channel's failure is counted and the loop moves on.
                        logger.w("fetch failed: ${channel.title}")
                        errors++
                    }
                }
            }

            // The final report also includes the error count.
            setProgressAsync(
                workDataOf(
                    "processed" to lastProcessedIndex + cached + skipped,
                    "total" to channels.filter {
                        it.isVod() || it.isSeries()
                    }.size,
                    "cached" to cached,
                    "skipped" to skipped,
                    "errors" to errors
                )
            )

            // The number of removed entries is only used in the log line below.
            val removed = tmdbRepository.clearExpiredCache()

            logger.d("prefetch done: cached=$cached skipped=$skipped errors=$errors removed=$removed")
            return Result.success()
        } catch (e: Exception) {
            logger.e("prefetch failed")
            return Result.retry()
        }
    }

    companion object {
        /** Prefetches TMDB metadata for the movies and series of [playlistUrl], e.g. after an import. */
        fun enqueue(workManager: WorkManager, playlistUrl: String, lastProcessedIndex: Int = 0) {
            val request = OneTimeWorkRequestBuilder<TmdbPrefetchWorker>()
                .setInputData(
                    workDataOf(
                        "playlist_url" to playlistUrl,
                        "last_processed_index" to lastProcessedIndex
                    )
                )
                .addTag("tmdb-prefetch")
                .build()
            // The work name is unique per playlist, and REPLACE cancels any unfinished job with
            // that name before queueing this one.
            workManager.enqueueUniqueWork("tmdb-prefetch:$playlistUrl", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
