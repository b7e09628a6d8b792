package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Favorite content table.
 *
 * A piece of content can be marked as favorite by a profile.
 */
@Entity(
    tableName = "favorites"
)
/**
 * Rows have no foreign key or unique index, so the same content can be favorited twice by one
 * profile and rows stay when a profile is deleted.
 */
data class Favorite(
    // Primary key
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    // Profile this favorite belongs to
    val profileId: Int,

    // Kind of content the id refers to
    val contentType: String,

    val contentId: Int,

    // When it was favorited
    val addedAt: Long = System.currentTimeMillis(),

    // Optional user rating
    val userRating: Int? = null
)
