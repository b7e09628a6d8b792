/*
 * Defines a Room table row that records, for one profile and one stream, where playback stopped,
 * with the current and next episode when the content belongs to a series. Each row hangs off a
 * Profile, and the cascading foreign key deletes it along with that profile. The composite indices
 * match lookups scoped to one profile and content type, ordered by last-watched time or matched by
 * stream id.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "content_continue_watching",
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["profileId"], name = "index_content_continue_watching_profileId"),
        Index(value = ["profileId", "contentType", "lastWatchedAt"], name = "index_content_watching_profile_type_last"),
        Index(value = ["profileId", "contentType", "streamId"], name = "index_content_watching_profile_type_stream"),
        Index(value = ["seriesRelationId"], name = "index_content_continue_watching_seriesRelationId")
    ]
)
/**
 * The progress percentage and completed flag are stored next to the raw millisecond values rather
 * than computed here. The default id of 0 lets Room assign a new key on insert.
 */
data class ContinueWatchingSummary(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val contentType: ContentType,
    val streamId: Int,
    val seriesRelationId: String? = null,
    val currentEpisodeId: Int? = null,
    val currentSeason: Int? = null,
    val currentEpisode: Int? = null,
    val nextEpisodeId: Int? = null,
    val nextSeason: Int? = null,
    val nextEpisode: Int? = null,
    val progressMs: Long = 0,
    val durationMs: Long = 0,
    val progressPercent: Float = 0f,
    val completed: Boolean = false,
    val title: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val updatedAt: Long,
    val lastWatchedAt: Long
)
