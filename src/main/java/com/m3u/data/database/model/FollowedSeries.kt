package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Followed series table.
 * Tracks which series a profile is following.
 */
@Entity(
    tableName = "followed_series",
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("profileId"), Index("seriesRelationId")]
)
/**
 * Deleting a profile cascades to its followed series rows; profileId must match an existing
 * profile id or inserts fail.
 */
data class FollowedSeries(
    // Primary key
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    // Profile this belongs to
    val profileId: Long,
    
    // Series identification
    val seriesRelationId: String,
    val seriesStreamId: Int,
    val title: String,
    val posterUrl: String? = null,
    
    // Timestamps
    val addedAt: Long,
    
    // Episode tracking
    val lastEpisodeId: Int? = null,
    val nextEpisodeId: Int? = null,
    val newEpisodesCount: Int = 0        // Number of new episodes
)
