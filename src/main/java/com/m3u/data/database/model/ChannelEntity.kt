package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One stream of a playlist, a row of `streams`. The `group` column is read as [category]; seen is
 * the time it was last played (0 = never).
 */
@Serializable
@Entity(
    tableName = "streams",
    indices = [
        Index(value = ["title"]),
        Index(value = ["playlist_url", "group"]),
        Index(value = ["playlist_url", "content_type", "group"]),
        Index(value = ["playlist_url", "series_key"]),
        Index(value = ["playlist_url", "id"]),
        Index(value = ["content_type"]),
        Index(value = ["series_key"]),
        Index(value = ["relation_id"]),
        Index(value = ["hidden"]),
        Index(value = ["content_type", "hidden"]),
        Index(value = ["hidden", "id"]),
        Index(value = ["playlist_url"]),
        Index(value = ["favourite"])
    ]
)
data class Channel(
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "group")
    val category: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "cover")
    val cover: String? = null,
    @ColumnInfo(name = COLUMN_PLAYLIST_URL)
    val playlistUrl: String,
    @ColumnInfo(name = "license_type", defaultValue = "NULL")
    val licenseType: String? = null,
    @ColumnInfo(name = "license_key", defaultValue = "NULL")
    val licenseKey: String? = null,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "favourite")
    val favourite: Boolean = false,
    @ColumnInfo(name = "hidden", defaultValue = "0")
    val hidden: Boolean = false,
    @ColumnInfo(name = "seen", defaultValue = "0")
    val seen: Long = 0L,
    @ColumnInfo(name = "relation_id", defaultValue = "NULL")
    val relationId: String? = null,
    @ColumnInfo(name = "content_type", defaultValue = "'UNKNOWN'")
    val contentType: String = "UNKNOWN",
    @ColumnInfo(name = "series_key", defaultValue = "NULL")
    val seriesKey: String? = null,
    @ColumnInfo(name = "title_norm", defaultValue = "NULL")
    val titleNorm: String? = null,
    @ColumnInfo(name = "xtream_rating", defaultValue = "NULL")
    val xtreamRating: Float? = null,
    @ColumnInfo(name = "xtream_year", defaultValue = "NULL")
    val xtreamYear: Int? = null,
    @ColumnInfo(name = "xtream_backdrop", defaultValue = "NULL")
    val xtreamBackdrop: String? = null
) {
    companion object {
        const val COLUMN_PLAYLIST_URL = "playlist_url"
    }
}
