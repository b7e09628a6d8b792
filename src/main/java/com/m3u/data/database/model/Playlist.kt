package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A playlist source, a row of `playlists`, keyed by its url. The category lists are stored as JSON
 * arrays; the cached counts are refreshed after each import and the prev_* columns keep the counts
 * before it.
 */
@Serializable
@Entity(tableName = "playlists")
data class Playlist(
    @ColumnInfo(name = "title")
    val title: String,
    @PrimaryKey
    @ColumnInfo(name = COLUMN_URL)
    val url: String,
    @ColumnInfo(name = "pinned_groups", defaultValue = "[]")
    val pinnedCategories: List<String> = emptyList(),
    @ColumnInfo(name = "hidden_groups", defaultValue = "[]")
    val hiddenCategories: List<String> = emptyList(),
    @ColumnInfo(name = "adult_categories", defaultValue = "[]")
    val adultCategories: List<String> = emptyList(),
    @ColumnInfo(name = "source", defaultValue = "0")
    val source: DataSource = DataSource.M3U,
    @ColumnInfo(name = "user_agent", defaultValue = "NULL")
    val userAgent: String? = null,
    @ColumnInfo(name = "epg_urls", defaultValue = "[]")
    val epgUrls: List<String> = emptyList(),
    @ColumnInfo(name = "auto_refresh_programmes", defaultValue = "0")
    val autoRefreshProgrammes: Boolean = false,
    @ColumnInfo(name = "is_deleted", defaultValue = "0")
    val isDeleted: Boolean = false,
    @ColumnInfo(name = "auto_refresh_interval", defaultValue = "off")
    val autoRefreshInterval: String = "off",
    @ColumnInfo(name = "last_refreshed", defaultValue = "0")
    val lastRefreshed: Long = 0L,
    @ColumnInfo(name = "cached_channel_count", defaultValue = "0")
    val cachedChannelCount: Int = 0,
    @ColumnInfo(name = "cached_movie_count", defaultValue = "0")
    val cachedMovieCount: Int = 0,
    @ColumnInfo(name = "cached_series_count", defaultValue = "0")
    val cachedSeriesCount: Int = 0,
    @ColumnInfo(name = "prev_channel_count", defaultValue = "0")
    val prevChannelCount: Int = 0,
    @ColumnInfo(name = "prev_movie_count", defaultValue = "0")
    val prevMovieCount: Int = 0,
    @ColumnInfo(name = "prev_series_count", defaultValue = "0")
    val prevSeriesCount: Int = 0,
    @ColumnInfo(name = "stats_updated_at", defaultValue = "0")
    val statsUpdatedAt: Long = 0L
) {
    companion object {
        const val COLUMN_URL = "url"
    }
}
