package com.m3u.data.repository.channel

import android.util.Log
import com.m3u.data.database.SQLiteCapabilities
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.Channel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class for searching that automatically selects FTS5, FTS4, or a prefix fallback based on SQLite capabilities.
 *
 * Search priority:
 * 1. FTS5 - whitespace-separated terms are combined with OR
 * 2. FTS4 - trimmed query
 * 3. Prefix fallback - trimmed query, results capped at 100
 */
@Singleton
class ChannelSearchHelper @Inject constructor(
    private val channelDao: ChannelDao
) {

    /**
     * Search channels (keyword search, no fuzzy matching)
     */
    suspend fun searchChannels(query: String, limit: Int = 300): List<Channel> {
        // A blank query returns no rows without touching the database, so no search method is ever
        // called with an empty match string.
        if (query.isBlank()) return emptyList()

        // Capabilities are checked in order, so FTS5 wins when both FTS5 and FTS4 are present.
        return when {
            SQLiteCapabilities.hasFTS5 -> {
                Log.d("ChannelSearch", "Using FTS5 search for: $query")
                // FTS5 treats space-separated terms as AND, so runs of whitespace become OR; "news
                // sport" becomes "news OR sport" and matches a channel with either term.
                val ftsQuery = query.trim().replace("\\s+".toRegex(), " OR ")
                channelDao.searchChannelsFTS5(ftsQuery, limit)
            }
            SQLiteCapabilities.hasFTS4 -> {
                Log.d("ChannelSearch", "Using FTS4 search for: $query")
                channelDao.searchChannelsFTS4(query.trim(), limit)
            }
            else -> {
                Log.w("ChannelSearch", "⚠️ Using prefix fallback for: $query")
                // The fallback ignores the caller's limit and always caps results at 100.
                channelDao.searchChannelsPrefixFallback(query.trim(), 100)
            }
        }
    }

    /**
     * Search channels within a specific playlist (keyword search, no fuzzy matching)
     */
    suspend fun searchChannelsByPlaylist(
        query: String,
        playlistUrl: String,
        limit: Int = 300
    ): List<Channel> {
        if (query.isBlank()) return emptyList()

        return when {
            SQLiteCapabilities.hasFTS5 -> {
                // Same OR-joining as searchChannels; the FTS5 branch and the fallback cap both
                // behave the same way here.
                val ftsQuery = query.trim().replace("\\s+".toRegex(), " OR ")
                channelDao.searchChannelsByPlaylistFTS5(ftsQuery, playlistUrl, limit)
            }
            SQLiteCapabilities.hasFTS4 -> {
                channelDao.searchChannelsByPlaylistFTS4(query.trim(), playlistUrl, limit)
            }
            else -> {
                // The playlist fallback is also fixed at 100, whatever limit was passed in.
                channelDao.searchChannelsByPlaylistPrefixFallback(query.trim(), playlistUrl, 100)
            }
        }
    }

    /**
     * Search categories (keyword search, no fuzzy matching)
     */
    suspend fun searchCategories(query: String): List<String> {
        // Category search has no limit parameter, so the row count is left to the DAO.
        if (query.isBlank()) return emptyList()

        return when {
            SQLiteCapabilities.hasFTS5 -> {
                val ftsQuery = query.trim().replace("\\s+".toRegex(), " OR ")
                channelDao.searchCategoriesFTS5(ftsQuery)
            }
            SQLiteCapabilities.hasFTS4 -> {
                channelDao.searchCategoriesFTS4(query.trim())
            }
            else -> {
                channelDao.searchCategoriesPrefixFallback(query.trim())
            }
        }
    }
}
