package app.background

import com.m3u.tv.M3UApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.async

/**
 * Warms caches in the background.
 *
 * Loads channel, movie and playlist snapshots in parallel, then pre-fetches
 * TMDB metadata for up to 20 movies and 20 channels in batches of 10.
 * Failures are logged and ignored.
 */
internal class CacheWarmer(private val app: M3UApplication) {

    /**
     * Callers should pass a scope whose failures don't reach them. A failed snapshot fetch comes
     * back through await and lands in the catch below. An already-cancelled scope surfaces the
     * same way.
     */
    suspend fun warmUp(scope: kotlinx.coroutines.CoroutineScope) {
        val startMs = System.currentTimeMillis()
        try {
            android.util.Log.d("⚡ PERF", "🔥 Starting cache warm-up...")

            // Small delay before touching the repository
            delay(300)

            val repo = app.channelRepository

            // Fetch data in parallel; only the first 20 channels and movies are pre-fetched below.
            val channelsDeferred = scope.async { repo.getLatestAddedChannels(20) }
            val moviesDeferred = scope.async { repo.getLatestAddedMovies(20) }
            val playlistsDeferred = scope.async { app.playlistRepository.getAll() }

            // The three loads run concurrently. The playlists result is only awaited so its work
            // finishes before pre-fetching starts.
            val allChannels = channelsDeferred.await()
            val allMovies = moviesDeferred.await()
            playlistsDeferred.await()

            // Nothing to pre-fetch, so the same completion line is logged and the method returns.
            if (allChannels.isEmpty() && allMovies.isEmpty()) {
                android.util.Log.i("⚡ PERF", "🔥 Cache warm-up completed in ${System.currentTimeMillis() - startMs}ms")
                return
            }

            // Pre-fetch TMDB metadata for the first 20 movies and the first 20 channels
            val moviesToFetch = allMovies.take(20) + allChannels.take(20)
            android.util.Log.d("⚡ PERF", "🎬 Pre-fetching TMDB metadata for ${moviesToFetch.size} items...")
            // Forty items at most make four batches of ten. The last batch is shorter when fewer
            // items exist.
            moviesToFetch.chunked(10).forEach { chunk ->
                app.tmdbRepository.getMetadataBatch(chunk, 1).collect(TmdbCacheLogger.INSTANCE)
                delay(100) // Pause between batches
            }

            android.util.Log.i("⚡ PERF", "🔥 Cache warm-up completed in ${System.currentTimeMillis() - startMs}ms")
        } catch (e: Exception) {
            // Non-fatal
            android.util.Log.w("⚡ PERF", "⚠ Cache warm-up failed (non-fatal): ${e.message}")
        }
    }
}
