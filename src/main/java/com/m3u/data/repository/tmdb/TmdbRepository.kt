package com.m3u.data.repository.tmdb

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * TMDB metadata (poster, backdrop, rating, year, genres, overview) for channels, cached per
 * channel in tmdb_cache.
 */
interface TmdbRepository {
    fun getMetadata(channel: Channel, priority: Int): Flow<TmdbMetadata?>

    /** Emits the growing map of channel id to metadata; channels without metadata are absent. */
    fun getMetadataBatch(channels: List<Channel>, priority: Int): Flow<Map<Int, TmdbMetadata>>

    suspend fun preloadMetadata(channelIds: List<Int>)

    suspend fun hasCachedMetadata(channelId: Int): Boolean

    suspend fun clearExpiredCache(): Int

    /** Looks a movie up by title alone (nothing is cached); [coverUrl] picks among the results. */
    suspend fun getTmdbMetadata(title: String, coverUrl: String?, year: Int): TmdbMetadata?

    /** Same as [getTmdbMetadata] for a TV show. */
    suspend fun getTmdbMetadataForSeries(title: String, coverUrl: String?): TmdbMetadata?
}
