/*
 * Room entity caching a TMDB response for one channel and content type, with the poster, backdrop,
 * rating, year, genres and overview in their own columns.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The unique index keeps one entry per channel and content type; the other indices serve lookups
 * by TMDB id, age and priority.
 */
@Entity(
    tableName = "tmdb_cache",
    indices = [
        Index(value = ["channelId", "contentType"], unique = true),
        Index(value = ["tmdbId"]),
        Index(value = ["lastUpdated"]),
        Index(value = ["fetchPriority"])
    ]
)
@Serializable
data class TmdbCache(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val channelId: Int,
    val tmdbId: Int,
    val contentType: String,
    val responseJson: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val voteAverage: Float = 0f,
    val year: Int? = null,
    val genres: String = "[]",
    val overview: String? = null,
    val lastUpdated: Long = System.currentTimeMillis(),
    val fetchPriority: Int = PRIORITY_BACKGROUND // 0=Background, 1=Prefetch, 2=Visible
) {
    companion object {
        /**
         * Thirty days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is above Int's
         * maximum, so the L suffix keeps the product from overflowing.
         */
        const val CACHE_DURATION_MS = 30L * 24 * 60 * 60 * 1000 // 30 días
        const val PRIORITY_BACKGROUND = 0
        const val PRIORITY_PREFETCH = 1
        const val PRIORITY_VISIBLE = 2
    }
}
