package com.m3u.data.database.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * An episode of a series, a row of `episodes`, keyed by its id alone.
 */
@Keep
@Entity(tableName = "episodes")
data class Episode(
    val title: String,
    @ColumnInfo(name = "series_id")
    val seriesId: Int,
    val season: String,
    val number: Int,
    val url: String,
    @PrimaryKey
    val id: Int = 0
)
