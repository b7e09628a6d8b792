package app.tmdb

import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel

import kotlinx.coroutines.flow.FlowCollector

import app.holder.ValueHolder

/**
 * collectTmdbMetadata
 * Loads TMDB metadata for the given channels.
 * Takes cached entries first, then entries shared by relationId, then fetches the rest
 * one by one and emits every partial result.
 */
internal suspend fun FlowCollector<Map<Int, TmdbMetadata>>.collectTmdbMetadata(
    channels: List<Channel>,
    tmdbRepository: TmdbRepository,
    delayMs: Int,
) {
    // Ids are looked up in chunks of 900. For example, 2000 channels take three queries of 900,
    // 900 and 200.
    val tmdbCacheDao: TmdbCacheDao = tmdbRepository.tmdbCacheDao
    val logger: ValueHolder = tmdbRepository.logger

    // 1. Load cached entries that are not expired
    val cached = channels.map { it.id }
        .chunked(900)
        .flatMap { chunk -> tmdbCacheDao.getByChannelIds(chunk) }
        .filter { !tmdbRepository.isExpired(it) }
        .associate { it.channelId to tmdbRepository.toMetadata(it) }
        .toMutableMap()

    // 2. Filter channels without cached TMDB entries
    val uncached = channels.filter { it.id !in cached }

    // 3. Try to resolve entries using relationId
    // If relationId exists, search for items with the same relationId
    val relationIdChannels = uncached.filter { it.relationId != null }
    if (relationIdChannels.isNotEmpty()) {
        // The !! holds because of the filter above. distinct makes each relationId cost one
        // lookup, however many channels share it.
        val relationIds = relationIdChannels.map { it.relationId!! }.distinct()
        val relationCacheMap = relationIds
            .mapNotNull { relationId -> tmdbCacheDao.getByRelationId(relationId)?.takeIf { !tmdbRepository.isExpired(it) }?.let { relationId to it } }
            .toMap()

        relationIdChannels.forEach { channel ->
            relationCacheMap[channel.relationId]?.let { c ->
                cached[channel.id] = tmdbRepository.toMetadata(c)
                // Clone cache entry for this channel ID
                try {
                    // The copy takes this channel's id and id 0. A failed insert is ignored, and
                    // the metadata is still used in this run.
                    tmdbCacheDao.insertOrReplace(c.copy(id = 0L, channelId = channel.id))
                } catch (e: Exception) {}
            }
        }
    }

    // 4. Emit all found data so far
    if (cached.isNotEmpty()) {
        logger.log("TmdbRow: Emitting metadata for ${cached.size}/${channels.size} items immediately, ${channels.size - cached.size} still missing")
        // toMap emits a snapshot, so later writes to cached do not change what was emitted.
        emit(cached.toMap())
    }

    // 5. Identify items that are still missing
    val missingItems = channels.filter { it.id !in cached }
    // Empty channels, or a full cache hit, end here without any network fetch.
    if (missingItems.isEmpty()) {
        return
    }

    logger.log("TmdbRow: No cache found for ${missingItems.size} items. Starting network fetch...")

    // 6. Fetch the missing items one by one
    val networkResults = mutableMapOf<Int, TmdbMetadata>()
    // Fetches run one after another. A null result is neither emitted nor retried, and each
    // emission holds cached plus every fetched item so far.
    missingItems.forEachIndexed { index, channel ->
        val meta = tmdbRepository.fetchAndCache(channel, delayMs)
        if (meta != null) {
            networkResults[channel.id] = meta
            // Emit after each found item
            emit(cached + networkResults)
        }
    }

    logger.log("TmdbRow: Network fetch finished with ${networkResults.size}/${missingItems.size} items")
}
