package app.coroutines2

import android.util.Log
import com.m3u.data.database.dao.ChannelDao
import config.FtsOptions
import java.util.regex.Pattern

/**
 * Channel search implementation with FTS5 → substring fallback cascade.
 */
class ChannelSearcher(private val channelDao: ChannelDao) {

    companion object {
        private const val TAG = "ChannelSearch"

        /**
         * Build an FTS query from user input.
         * Converts multi-word queries into OR queries with prefix matching.
         *
         * Example: "the matrix" -> "the"* OR "matrix"*
         */
        private fun buildFtsQuery(query: String): String {
            // Strip special FTS characters and normalize
            val normalized = Pattern.compile("\\s+").matcher(
                Pattern.compile("[\"*(){}\\[\\]^~]").matcher(query).replaceAll("") // Remove special chars
            ).replaceAll(" ") // Normalize whitespace
                .trim()

            // Input made only of stripped characters or whitespace ends up blank here, and callers
            // treat an empty result as a signal to use the substring fallback.
            if (normalized.isBlank()) return ""

            // Split into terms and quote each with prefix matching
            val terms = normalized.split(" ").filter { it.isNotBlank() }

            // Quoting each term keeps words like OR, AND or NEAR from being read as FTS operators;
            // the trailing * makes each a prefix match.
            return if (terms.size == 1) {
                "\"${terms[0]}\"*"
            } else {
                // Multi-word: terms(1)* OR terms(2)* OR ...
                terms.joinToString(" OR ") { "\"$it\"*" }
            }
        }
    }

    /**
     * Search channels:
     * 1. FTS5 if available (falls back to substring LIKE if the query is blank or the search fails)
     * 2. Otherwise FTS4 if available
     * 3. Otherwise substring LIKE (limited to 100)
     */
    suspend fun searchChannels(query: String, limit: Int): List<Any> {
        // Blank input returns before any DAO call or timing log.
        if (query.isBlank()) return emptyList()

        val normalizedQuery = query.trim()
        val startTime = System.currentTimeMillis()

        val results = if (FtsOptions.useTrigramForDefaultSearchIndices) {
            // FTS5 available
            val ftsQuery = buildFtsQuery(normalizedQuery)
            // A query such as "***" is not blank but has nothing left after stripping, so it
            // cannot go to FTS5.
            if (ftsQuery.isBlank()) {
                Log.d(TAG, "FTS query blank after normalization, using substring fallback for: $normalizedQuery")
                // The substring path caps the limit at 100 while the FTS paths pass the caller's
                // limit through unchanged; a limit of 500 becomes 100 here.
                channelDao.searchChannelsSubstringFallback(normalizedQuery, limit.coerceAtMost(100))
            } else {
                Log.d(TAG, "Using FTS5 search for: $normalizedQuery (fts: $ftsQuery)")
                // Stripping removes only some FTS syntax, so a malformed match expression can
                // still throw; any exception drops to the substring search instead of failing the
                // whole search.
                try {
                    channelDao.searchChannelsFTS5(ftsQuery, limit)
                } catch (e: Exception) {
                    Log.w(TAG, "FTS5 search failed, falling back to substring: ${e.message}")
                    channelDao.searchChannelsSubstringFallback(normalizedQuery, limit.coerceAtMost(100))
                }
            }
        } else if (FtsOptions.useTrigramForFallbackSearch) {
            // Try FTS4
            Log.d(TAG, "Using FTS4 search for: $normalizedQuery")
            // The FTS4 path gets the trimmed raw query, not the quoted prefix form, and has no
            // catch, so its errors reach the caller.
            channelDao.searchChannelsFTS4(normalizedQuery, limit)
        } else {
            // Final fallback: substring LIKE with limit
            Log.w(TAG, "Using substring fallback for: $normalizedQuery")
            channelDao.searchChannelsSubstringFallback(normalizedQuery, limit.coerceAtMost(100))
        }

        val elapsedMs = System.currentTimeMillis() - startTime
        Log.d(TAG, "Search completed in ${elapsedMs}ms, ${results.size} results")

        return results
    }

    /**
     * Search channels filtered by playlist URL with the same fallback order.
     */
    suspend fun searchChannelsByPlaylist(
        query: String,
        playlistUrl: String,
        limit: Int
    ): List<Any> {
        if (query.isBlank()) return emptyList()

        val normalizedQuery = query.trim()

        return if (FtsOptions.useTrigramForDefaultSearchIndices) {
            val ftsQuery = buildFtsQuery(normalizedQuery)
            if (ftsQuery.isBlank()) {
                channelDao.searchChannelsByPlaylistSubstringFallback(
                    normalizedQuery, playlistUrl,
                    limit.coerceAtMost(100)
                )
            } else {
                // The same cascade as searchChannels, but without debug or timing logs.
                try {
                    channelDao.searchChannelsByPlaylistFTS5(ftsQuery, playlistUrl, limit)
                } catch (e: Exception) {
                    Log.w(TAG, "FTS5 playlist search failed, falling back: ${e.message}")
                    channelDao.searchChannelsByPlaylistSubstringFallback(
                        normalizedQuery, playlistUrl,
                        limit.coerceAtMost(100)
                    )
                }
            }
        } else if (FtsOptions.useTrigramForFallbackSearch) {
            // As in the unfiltered search, FTS4 failures are not caught here.
            channelDao.searchChannelsByPlaylistFTS4(normalizedQuery, playlistUrl, limit)
        } else {
            channelDao.searchChannelsByPlaylistSubstringFallback(
                normalizedQuery, playlistUrl,
                limit.coerceAtMost(100)
            )
        }
    }
}
