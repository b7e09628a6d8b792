package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.PlaylistWithChannels
import com.m3u.data.database.model.PlaylistWithStats
import kotlinx.coroutines.flow.Flow

/**
 * Playlists (`playlists`), keyed by url. The list readers leave out soft-deleted rows
 * (is_deleted = 1); the update helpers read a playlist and write it back whole.
 */
@Dao
interface PlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(playlist: Playlist): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(vararg playlists: Playlist)

    @Delete
    suspend fun delete(vararg playlists: Playlist)

    @Query("DELETE FROM playlists WHERE url = :url")
    suspend fun deleteByUrl(url: String)

    @Query("UPDATE playlists SET is_deleted = 1 WHERE url = :url")
    suspend fun markDeletedByUrl(url: String)

    @Query("SELECT * FROM playlists WHERE url = :url")
    suspend fun get(url: String): Playlist?

    @Query("SELECT * FROM playlists WHERE url = :url ORDER BY title")
    fun observeByUrl(url: String): Flow<Playlist?>

    @Transaction
    @Query("SELECT * FROM playlists WHERE url = :url ORDER BY title")
    suspend fun getWithChannels(url: String): PlaylistWithChannels?

    @Query("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title")
    suspend fun getAll(): List<Playlist>

    @Query("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title")
    fun observeAll(): Flow<List<Playlist>>

    @Query("SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title")
    suspend fun getAllAutoRefresh(): List<Playlist>

    @Query("SELECT * FROM playlists WHERE auto_refresh_interval = :interval AND is_deleted = 0 ORDER BY title")
    suspend fun getByAutoRefreshInterval(interval: String): List<Playlist>

    @Query("SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title")
    fun observeAllEpgs(): Flow<List<Playlist>>

    /**
     * Counts the visible streams of one playlist by their url: /movie/ is a movie, /series/ a
     * series, anything else a channel. A playlist with no visible stream has zero counts.
     */
    @Query("""
        SELECT playlists.*,
            SUM(CASE
                WHEN streams.url NOT LIKE '%/movie/%' AND streams.url NOT LIKE '%/series/%'
                THEN 1 ELSE 0
            END) AS channel_count,
            SUM(CASE
                WHEN streams.url LIKE '%/movie/%'
                THEN 1 ELSE 0
            END) AS movie_count,
            SUM(CASE
                WHEN streams.url LIKE '%/series/%'
                THEN 1 ELSE 0
            END) AS series_count
        FROM playlists
        LEFT JOIN streams ON playlists.url = streams.playlist_url AND streams.hidden = 0
        WHERE playlists.url = :url
        GROUP BY playlists.url
    """)
    fun observeByUrlWithStats(url: String): Flow<PlaylistWithStats?>

    /**
     * Every non-EPG playlist with its cached counts.
     */
    @Query("""
        SELECT playlists.*,
            cached_channel_count AS channel_count,
            cached_movie_count AS movie_count,
            cached_series_count AS series_count
        FROM playlists
        WHERE source != "epg" AND is_deleted = 0
        ORDER BY playlists.title
    """)
    fun observeAllWithStats(): Flow<List<PlaylistWithStats>>

    /**
     * Stores new counts; the previous cached ones move to the prev_* columns.
     */
    @Query("""
        UPDATE playlists SET
            prev_channel_count = cached_channel_count,
            prev_movie_count = cached_movie_count,
            prev_series_count = cached_series_count,
            cached_channel_count = :channelCount,
            cached_movie_count = :movieCount,
            cached_series_count = :seriesCount,
            stats_updated_at = :updatedAt
        WHERE url = :url
    """)
    suspend fun updateStats(url: String, channelCount: Int, movieCount: Int, seriesCount: Int, updatedAt: Long)

    @Query("UPDATE playlists SET last_refreshed = :timestamp WHERE url = :url")
    suspend fun updateLastRefreshed(url: String, timestamp: Long)

    @Transaction
    suspend fun hideOrUnhideCategory(url: String, category: String) {
        val playlist = get(url) ?: return
        val hidden = playlist.hiddenCategories
        insertOrReplace(
            playlist.copy(hiddenCategories = if (category in hidden) hidden - category else hidden + category)
        )
    }

    @Transaction
    suspend fun updatePinnedCategories(url: String, updater: (List<String>) -> List<String>) {
        val playlist = get(url) ?: return
        insertOrReplace(playlist.copy(pinnedCategories = updater(playlist.pinnedCategories)))
    }

    @Transaction
    suspend fun updateEpgUrls(url: String, updater: (List<String>) -> List<String>) {
        val playlist = get(url) ?: return
        insertOrReplace(playlist.copy(epgUrls = updater(playlist.epgUrls)))
    }

    @Transaction
    suspend fun updateUrl(oldUrl: String, newUrl: String) {
        val playlist = get(oldUrl) ?: return
        deleteByUrl(oldUrl)
        insertOrReplace(playlist.copy(url = newUrl))
    }

    @Transaction
    suspend fun updateUserAgent(url: String, userAgent: String?) {
        val playlist = get(url) ?: return
        insertOrReplace(playlist.copy(userAgent = userAgent))
    }

    @Transaction
    suspend fun addEpgUrlToAllPlaylists(epgUrl: String) {
        for (playlist in getAll()) {
            // A guide source's own row downloads no guide, or each would be stored twice.
            if (playlist.source == DataSource.EPG || epgUrl in playlist.epgUrls) continue
            insertOrReplace(playlist.copy(epgUrls = playlist.epgUrls + epgUrl))
        }
    }

    @Transaction
    suspend fun removeEpgUrlForAllPlaylists(epgUrl: String) {
        for (playlist in getAll()) {
            if (epgUrl !in playlist.epgUrls) continue
            insertOrReplace(playlist.copy(epgUrls = playlist.epgUrls - epgUrl))
        }
    }
}
