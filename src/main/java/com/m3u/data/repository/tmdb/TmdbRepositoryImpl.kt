package com.m3u.data.repository.tmdb

import com.m3u.data.api.TmdbApi
import com.m3u.data.api.TmdbMovieDetails
import com.m3u.data.api.TmdbTvDetails
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.TmdbCache
import com.m3u.data.database.model.isSeries
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Implementation of TmdbRepository with caching and rate limiting.
 *
 * Features:
 * - Cache-first strategy
 * - Rate limiting via Semaphore (max 5 concurrent requests)
 * - Adult content filtering
 * - 30-day cache expiration
 * - Title cleaning (remove S01E02, EP02, years, quality tags)
 *
 * Title Cleaning:
 * - Removes: S01E02, Season 1 Episode 2, EP02, Episode 2
 * - Removes: Years (2024), [2024]
 * - Removes: Quality tags (4K, HD, BluRay, WEB-DL)
 * - Example: "MANDALORIAN S03 E01" → "MANDALORIAN"
 */
@Singleton
class TmdbRepositoryImpl @Inject constructor(
    private val tmdbApi: TmdbApi,
    internal val tmdbCacheDao: TmdbCacheDao,
    private val channelDao: ChannelDao
) : TmdbRepository {

    /** Tagged logger for this repository. */
    internal val timber = Timber.tag("TmdbRepository")

    companion object {
        /** TMDB API key */
        private const val API_KEY = "YOUR_TMDB_API_KEY"

        /** Cache expiration time (30 days in milliseconds) */
        private const val CACHE_EXPIRATION_MS = 2592000000L // 30 * 24 * 60 * 60 * 1000

        /** Max concurrent API requests (rate limiting) */
        private const val MAX_CONCURRENT_REQUESTS = 5
    }

    /** Semaphore for rate limiting (max 5 concurrent requests) */
    private val apiSemaphore = Semaphore(MAX_CONCURRENT_REQUESTS)

    /** JSON serializer for storing TMDB data in Room database */
    private val json = Json {
        // Lenient, unknown-key-tolerant decoding keeps older cached rows readable if the stored
        // shape differs from the current classes.
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        coerceInputValues = true
        allowStructuredMapKeys = true  // Allow non-string keys in maps
    }

    /**
     * Get metadata for a single channel using cache-first strategy.
     *
     * Flow:
     * 1. Check cache first
     * 2. If expired or missing, fetch from API
     * 3. Update cache on successful API call
     * 4. Emit null for adult content or API failures
     *
     * @param channel Channel to get metadata for
     * @param priority Priority stored with the cached entry
     * @return Flow<TmdbMetadata?> - Metadata if found, null otherwise
     */
    override fun getMetadata(channel: Channel, priority: Int): Flow<TmdbMetadata?> = flow {
        // Check cache first
        val cached = tmdbCacheDao.getByChannelId(channel.id)
        // An expired entry is treated like a miss; the new fetch overwrites it via
        // insertOrReplace.
        if (cached != null && !isCacheExpired(cached)) {
            timber.v("Cache HIT for channel ${channel.id}: ${channel.title}")
            emit(cached.toMetadata())
            return@flow
        }

        // Cache miss or expired - fetch from API
        timber.v("Cache MISS for channel ${channel.id}: ${channel.title}")
        // Null here covers adult content, no search match and API failure alike; none of them is
        // cached, so each later call retries.
        val metadata = fetchFromApi(channel, priority)
        emit(metadata)
    }.flowOn(Dispatchers.IO)

    /**
     * Get metadata for multiple channels at once.
     *
     * Flow:
     * 1. Batch cache lookup (single query)
     * 2. Skip expired cache entries
     * 3. Fetch missing data from API
     * 4. Emit progressively as results arrive
     *
     * Rate limiting: Max 5 concurrent API calls via Semaphore.
     *
     * @param channels List of channels to get metadata for
     * @param priority Priority stored with the cached entries
     * @return Flow<Map<Int, TmdbMetadata>> - Map of channel ID to metadata
     */
    override fun getMetadataBatch(channels: List<Channel>, priority: Int): Flow<Map<Int, TmdbMetadata>> = flow {
        // Batch cache lookup (single query)
        val cachedList = tmdbCacheDao.getByChannelIds(channels.map { it.id })

        // Keep only non-expired cache hits
        val validCache = cachedList.filter { !isCacheExpired(it) }
        val result: MutableMap<Int, TmdbMetadata> =
            validCache.associate { it.channelId to it.toMetadata() }.toMutableMap()

        // Share cache between channels with the same relation ID
        val missingChannels = channels.filter { it.id !in result.keys }
        // Channels without a relation ID skip this step and go straight to the API fetch below.
        val channelsWithRelation = missingChannels.filter { it.relationId != null }
        if (channelsWithRelation.isNotEmpty()) {
            val shareCaches = mutableMapOf<String, TmdbCache>()
            // Distinct so each relation ID costs one lookup however many channels share it.
            for (relationId in channelsWithRelation.mapNotNull { it.relationId }.distinct()) {
                val cache = tmdbCacheDao.getByRelationId(relationId)
                if (cache != null && !isCacheExpired(cache)) {
                    shareCaches[relationId] = cache
                }
            }
            for (ch in channelsWithRelation) {
                val relationId = ch.relationId ?: continue
                val shared = shareCaches[relationId] ?: continue
                result[ch.id] = shared.toMetadata()
                try {
                    // Persist sharing so subsequent visits are instant
                    tmdbCacheDao.insertOrReplace(shared.copy(id = 0, channelId = ch.id))
                } catch (_: Exception) {
                    // Ignore insert failures
                }
            }
        }

        // Nothing is emitted for an all-miss batch until the first API hit arrives; if every fetch
        // fails the flow completes without any emission.
        if (result.isNotEmpty()) {
            timber.d(
                "Batch cache: ${result.size}/${channels.size} hits " +
                "(missing: ${channels.size - result.size})"
            )
            // Emits a read-only snapshot so later writes to result do not reach collectors.
            emit(result.toMap())
        }

        // Fetch missing or expired data one by one
        val channelsToFetch = channels.filter { channel -> result.none { it.key == channel.id } }
        if (channelsToFetch.isEmpty()) return@flow

        timber.d("Fetching ${channelsToFetch.size} missing items from TMDB API")

        // Each fetchFromApi() call acquires/releases the semaphore individually
        val apiResults = mutableMapOf<Int, TmdbMetadata>()
        // Sequential loop: one batch holds at most one permit at a time; the five-permit limit
        // only matters across concurrent callers.
        for (channel in channelsToFetch) {
            val metadata = fetchFromApi(channel, priority)
            if (metadata != null) {
                apiResults[channel.id] = metadata
                // Emit progressively (first match appears immediately)
                emit(result + apiResults)
            }
        }

        timber.d("Batch complete: ${apiResults.size}/${channelsToFetch.size} found")
    }.flowOn(Dispatchers.IO)

    /**
     * Preload metadata for specific channels in background.
     *
     * Currently only checks the cache and logs channels without valid metadata.
     * Failures are logged and skipped.
     *
     * @param channelIds List of channel IDs to preload
     */
    override suspend fun preloadMetadata(channelIds: List<Int>) {
        withContext(Dispatchers.IO) {
            channelIds.forEach { channelId ->
                try {
                    if (!hasCachedMetadata(channelId)) {
                        timber.v("Preload requested for channel $channelId (not yet implemented)")
                    }
                } catch (e: Exception) {
                    timber.w(e, "Failed to preload metadata for channel $channelId")
                }
            }
        }
    }

    /**
     * Check if channel has cached metadata (fast check).
     *
     * @param channelId Channel ID to check
     * @return true if valid cache exists, false otherwise
     */
    override suspend fun hasCachedMetadata(channelId: Int): Boolean = withContext(Dispatchers.IO) {
        val cache = tmdbCacheDao.getByChannelId(channelId)
        cache != null && !isCacheExpired(cache)
    }

    /**
     * Clear expired cache entries.
     *
     * @return Number of deleted entries
     */
    override suspend fun clearExpiredCache(): Int = withContext(Dispatchers.IO) {
        // Same 30-day window as isCacheExpired, so entries cleared here are exactly those that
        // reads already ignore (rows at exactly the cutoff may differ by the strict comparison).
        val cutoffTimestamp = System.currentTimeMillis() - CACHE_EXPIRATION_MS
        val deleted = tmdbCacheDao.deleteExpired(cutoffTimestamp)
        timber.d("Cleared $deleted expired cache entries")
        deleted
    }

    override suspend fun getTmdbMetadata(title: String, coverUrl: String?, year: Int): TmdbMetadata? =
        searchByTitle(title, coverUrl, year.takeIf { it > 0 }, isMovie = true)

    override suspend fun getTmdbMetadataForSeries(title: String, coverUrl: String?): TmdbMetadata? =
        searchByTitle(title, coverUrl, null, isMovie = false)

    /**
     * Search TMDB by cleaned title and build metadata from the search result (no details call,
     * no cache). A cover that is a TMDB image picks the result with that poster; else the first.
     */
    private suspend fun searchByTitle(
        title: String,
        coverUrl: String?,
        year: Int?,
        isMovie: Boolean
    ): TmdbMetadata? = withContext(Dispatchers.IO) {
        apiSemaphore.withPermit {
            try {
                val cleanedTitle = cleanChannelTitle(title)
                val results = if (isMovie) {
                    tmdbApi.searchMovie(API_KEY, cleanedTitle, year).results
                } else {
                    tmdbApi.searchTv(API_KEY, cleanedTitle, year).results
                }
                val result = results.firstOrNull { r ->
                    coverUrl != null && r.posterPath != null && coverUrl.endsWith(r.posterPath)
                } ?: results.firstOrNull() ?: return@withPermit null
                TmdbMetadata(
                    tmdbId = result.id,
                    posterUrl = TmdbApi.getPosterUrl(result.posterPath, "w500"),
                    backdropUrl = TmdbApi.getPosterUrl(result.backdropPath, "w780"),
                    rating = result.voteAverage ?: 0f,
                    year = (result.releaseDate ?: result.firstAirDate)?.take(4)?.toIntOrNull(),
                    genres = emptyList(),
                    overview = result.overview
                )
            } catch (e: Exception) {
                timber.w(e, "Failed to search TMDB for: $title")
                null
            }
        }
    }

    /**
     * Determine if a channel is adult content.
     *
     * Checks for adult keywords in:
     * - Channel title
     * - Channel category
     *
     * Adult keywords: xxx, adult, 18+, porn, erotic, sex, +18, yetişkin, erotik
     *
     * @param channel Channel to check
     * @return true if adult content detected, false otherwise
     */
    private fun isAdultContent(channel: Channel): Boolean {
        // Lowercased once so keyword matching is case-insensitive.
        val titleLower = channel.title.lowercase()
        val categoryLower = channel.category.lowercase()

        val adultKeywords = listOf(
            "xxx",
            "adult",
            "18+",
            "porn",
            "erotic",
            "sex",
            "+18",
            "yetişkin",
            "erotik"
        )

        // Plain substring matching, so any title or category containing "sex" or "adult" anywhere,
        // e.g. "Essex", is filtered as well.
        return adultKeywords.any { keyword ->
            titleLower.contains(keyword) || categoryLower.contains(keyword)
        }
    }

    /**
     * Fetch metadata from TMDB API and cache it.
     *
     * Steps:
     * 1. Check for adult content (return null if found)
     * 2. Search TMDB by extracted year and CLEANED title
     * 3. Get full details
     * 4. Save to cache
     * 5. Return metadata
     *
     * Returns null if:
     * - Adult content detected
     * - No TMDB results found
     * - API call fails
     *
     * RATE LIMITING: Uses Semaphore to limit concurrent API requests to MAX_CONCURRENT_REQUESTS (5).
     */
    internal suspend fun fetchFromApi(channel: Channel, priority: Int): TmdbMetadata? {
        // Filter adult content - return null immediately
        if (isAdultContent(channel)) {
            timber.v("Skipping adult content: ${channel.title} (category: ${channel.category})")
            return null
        }

        // Acquire semaphore for rate limiting (max 5 concurrent requests)
        apiSemaphore.withPermit {
            // The return inside withPermit leaves the lambda, and withPermit still releases the
            // permit on that exit and on exceptions.
            return try {
                // Extract year from title (e.g., "Movie (2024)" → 2024)
                val year = extractYear(channel.title)

                // Clean title from episode/quality info for better TMDB search
                val cleanedTitle = cleanChannelTitle(channel.title)

                // Determine if movie or TV show using existing Channel.isSeries() method
                val isMovie = !channel.isSeries()

                // Search TMDB with cleaned title
                val searchResults = if (isMovie) {
                    tmdbApi.searchMovie(API_KEY, cleanedTitle, year)
                } else {
                    tmdbApi.searchTv(API_KEY, cleanedTitle, year)
                }

                // Get first result
                val firstResult = searchResults.results.firstOrNull()
                if (firstResult == null) {
                    timber.v("No TMDB results found for: ${channel.title}")
                    // Non-local return from fetchFromApi; the permit is released before returning
                    // null.
                    return null
                }

                // Get full details
                val details = if (isMovie) {
                    tmdbApi.getMovieDetails(firstResult.id, API_KEY)
                } else {
                    tmdbApi.getTvDetails(firstResult.id, API_KEY)
                }

                // Cache based on type
                val cache = when (details) {
                    is TmdbMovieDetails -> toCache(details, channel.id, priority)
                    is TmdbTvDetails -> toCache(details, channel.id, priority)
                    else -> {
                        // Returning null here skips caching, so an unrecognised details type is
                        // retried on every request.
                        timber.w("Unknown details type for channel ${channel.id}: ${details::class.simpleName}")
                        return null
                    }
                }

                // A failed database insert is logged; metadata is still returned
                try {
                    // A failed insert does not change the result: the caller still receives
                    // metadata, it is just fetched again on the next miss.
                    tmdbCacheDao.insertOrReplace(cache)
                    timber.d("Cached TMDB data for: ${channel.title} (ID: ${firstResult.id})")
                } catch (e: Exception) {
                    timber.e(e, "Failed to save TMDB cache to database for channel ${channel.id}: ${channel.title}")
                }

                // Return metadata (even if DB save failed)
                return cache.toMetadata()
            } catch (e: Exception) {
                timber.w(e, "Failed to fetch TMDB data for: ${channel.title}")
                null
            }
        }
    }

    /**
     * Check if cache is expired.
     *
     * Cache expires after 30 days (2592000000 ms).
     */
    internal fun isCacheExpired(cache: TmdbCache): Boolean {
        val now = System.currentTimeMillis()
        val age = now - cache.lastUpdated
        // Strictly greater: an entry exactly 30 days old is still valid. A lastUpdated in the
        // future gives a negative age and never expires.
        return age > CACHE_EXPIRATION_MS
    }

    /**
     * Clean channel title by removing episode/season info and quality tags.
     *
     * This ensures better TMDB search results by removing:
     * - Episode info: S01E02, S03E04, Season 1 Episode 2, EP05, Episode 10
     * - Year info: (2024), [2024] (only when in parentheses or brackets)
     * - Quality tags: 4K, HD, BluRay, WEB-DL, etc.
     * - Special characters (keeps alphanumeric and spaces)
     *
     * Examples:
     * - "MANDALORIAN S03 E01" → "MANDALORIAN"
     * - "Game of Thrones S01E05" → "Game of Thrones"
     * - "Stranger Things Season 1 Episode 2" → "Stranger Things"
     * - "House of the Dragon EP10" → "House of the Dragon"
     * - "The Last of Us S01E01 1080p BluRay" → "The Last of Us"
     * - "Breaking Bad (2008) 4K" → "Breaking Bad"
     */
    private fun cleanChannelTitle(title: String): String {
        var cleaned = title

        // 1. Remove episode/season patterns: S01E02, S03E04, etc.
        // Matches: S01E02, s01e02, S01 E02, etc.
        cleaned = cleaned.replace(Regex("""\b[Ss]\d+\s*[Ee]\d+.*"""), "")

        // 2. Remove "Season X Episode Y" patterns
        // Matches: Season 1 Episode 2, season 3 episode 4, etc.
        cleaned = cleaned.replace(Regex("""\b[Ss]eason\s*\d+\s*[Ee]p(?:isode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "")

        // 3. Remove "EP" patterns: EP01, EP02, Episode 2, etc.
        // Matches: EP01, ep05, Episode 10, episode 1, etc.
        cleaned = cleaned.replace(Regex("""\s+[Ee]p(?:isode)?\s*\d+.*""", RegexOption.IGNORE_CASE), "")

        // 4. Remove episode numbers at the end (but NOT years!)
        // Matches: " - 01", " - 1" at the end (typical episode numbering)
        // This prevents matching years like 2024, 1999, 2015, etc.
        cleaned = cleaned.replace(Regex("""\s*[-–—]\s*\d{1,3}$"""), "")

        // 5. Remove years in parentheses or brackets: (2024), [2024]
        // Matches: (2024), [1999], (2015), etc.
        cleaned = cleaned.replace(Regex("""\((\d{4})\)|\[(\d{4})\]"""), "")

        // 6. Remove common quality tags
        cleaned = cleaned.replace(Regex("""\b(4K|UHD|HD|FHD|BluRay|WEB-DL|HDRip|CAM|TS)\b""", RegexOption.IGNORE_CASE), "")

        // 7. Remove special characters (keep letters, numbers, spaces)
        cleaned = cleaned.replace(Regex("""[^\p{L}\p{N}\s]"""), " ")

        // 8. Clean up whitespace and trim to first 100 chars
        return cleaned.trim().take(100).ifBlank { title.trim().take(100) }
    }

    /**
     * Extract year from title using regex.
     *
     * Supports formats:
     * - "Movie (2024)"
     * - "Movie [2024]"
     * - "Movie 2024"
     *
     * @param title Channel title
     * @return Year as Int, or null if not found
     */
    private fun extractYear(title: String): Int? {
        // Try parentheses/brackets first
        val regex = Regex("""\((\d{4})\)|\[(\d{4})\]""")
        val match = regex.find(title)
        if (match != null) {
            // groupValues[0] is the whole match such as "(2024)" (six chars), so the length check
            // skips it and picks whichever capture group matched; the unmatched group is an empty
            // string.
            return match.groupValues.firstOrNull { it.isNotEmpty() && it.length == 4 }?.toIntOrNull()
        }

        // Fallback: last whitespace-separated 4-digit number
        val spaceRegex = Regex("""\s(\d{4})(?:\s|$)""")
        val spaceMatch = spaceRegex.findAll(title).lastOrNull()
        return spaceMatch?.groupValues?.get(1)?.toIntOrNull()
    }

    /**
     * Convert TmdbCache entity to TmdbMetadata.
     *
     * Deserializes genres from JSON string.
     */
    internal fun TmdbCache.toMetadata(): TmdbMetadata {
        val genreList = try {
            // Malformed or non-list genre JSON yields an empty list rather than failing the whole
            // conversion.
            json.decodeFromString<List<String>>(genres)
        } catch (e: Exception) {
            emptyList()
        }

        return TmdbMetadata(
            tmdbId = tmdbId,
            posterUrl = posterUrl,
            backdropUrl = backdropUrl,
            rating = voteAverage,
            year = year,
            genres = genreList,
            overview = overview
        )
    }

    /**
     * Convert TmdbMovieDetails to TmdbCache entity.
     *
     * Serializes TmdbMovieDetails to JSON.
     * If JSON serialization fails, falls back to minimal JSON with id, title and vote average.
     */
    private fun toCache(details: TmdbMovieDetails, channelId: Int, priority: Int): TmdbCache {
        val detailsJson = try {
            val json = json.encodeToString(details)
            timber.v("Encoded movie JSON (${json.length} chars) for channel $channelId")
            json
        } catch (e: Exception) {
            timber.w(e, "Failed to encode TmdbMovieDetails to JSON for channel $channelId, using minimal JSON")
            // Fallback: minimal JSON with id, title and vote average
            """{"id":${details.id},"title":"${details.title.replace("\\", "\\\\").replace("\"", "\\\"")}","vote_average":${details.voteAverage}}"""
        }

        // Serialize genres to JSON
        val genresJson = try {
            json.encodeToString(details.genres.map { it.name })
        } catch (e: Exception) {
            timber.w(e, "Failed to encode genres for channel $channelId")
            "[]"
        }

        // Extract year from releaseDate
        val year = details.releaseDate?.take(4)?.toIntOrNull()

        return TmdbCache(
            channelId = channelId,
            tmdbId = details.id,
            contentType = "movie",
            responseJson = detailsJson,
            posterUrl = TmdbApi.getPosterUrl(details.posterPath, "w500"),
            backdropUrl = TmdbApi.getPosterUrl(details.backdropPath, "w780"),
            voteAverage = details.voteAverage,
            year = year,
            genres = genresJson,
            overview = details.overview,
            lastUpdated = System.currentTimeMillis(),
            fetchPriority = priority
        )
    }

    /**
     * Convert TmdbTvDetails to TmdbCache entity.
     *
     * Serializes TmdbTvDetails to JSON.
     * If JSON serialization fails, falls back to minimal JSON with id, name and vote average.
     */
    private fun toCache(details: TmdbTvDetails, channelId: Int, priority: Int): TmdbCache {
        val detailsJson = try {
            val json = json.encodeToString(details)
            timber.v("Encoded TV JSON (${json.length} chars) for channel $channelId")
            json
        } catch (e: Exception) {
            timber.w(e, "Failed to encode TmdbTvDetails to JSON for channel $channelId, using minimal JSON")
            // Fallback: minimal JSON with id, name and vote average
            """{"id":${details.id},"name":"${details.name.replace("\\", "\\\\").replace("\"", "\\\"")}","vote_average":${details.voteAverage}}"""
        }

        // Serialize genres to JSON
        val genresJson = try {
            json.encodeToString(details.genres.map { it.name })
        } catch (e: Exception) {
            timber.w(e, "Failed to encode genres for channel $channelId")
            "[]"
        }

        // Extract year from firstAirDate
        val year = details.firstAirDate?.take(4)?.toIntOrNull()

        return TmdbCache(
            channelId = channelId,
            tmdbId = details.id,
            contentType = "tv",
            responseJson = detailsJson,
            posterUrl = TmdbApi.getPosterUrl(details.posterPath, "w500"),
            backdropUrl = TmdbApi.getPosterUrl(details.backdropPath, "w780"),
            voteAverage = details.voteAverage,
            year = year,
            genres = genresJson,
            overview = details.overview,
            lastUpdated = System.currentTimeMillis(),
            fetchPriority = priority
        )
    }
}
