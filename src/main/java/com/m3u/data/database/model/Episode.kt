package com.m3u.data.database.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * An episode is keyed by its series and its id together, so the same id may appear under different
 * series. Deleting a series deletes its episodes.
 */
@Keep
@Entity(
    tableName = "content_episodes",
    primaryKeys = ["seriesId", "id"],
    indices = [Index(value = ["id"])],
    foreignKeys = [
        ForeignKey(
            entity = Series::class,
            parentColumns = ["id"],
            childColumns = ["seriesId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class Episode(
    val title: String,
    val seriesId: Int,
    val season: String,
    val number: Int,
    val url: String,
    val id: Int = 0
)
