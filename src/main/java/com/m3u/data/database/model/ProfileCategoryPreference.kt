/*
 * Room entity recording whether a category is selected for a profile, one row per pair.
 */
package com.m3u.data.database.model

import androidx.room.Entity

@Entity(
             primaryKeys = ["profileId", "category"]
)
data class ProfileCategoryPreference(
        val profileId: Long,
        val category: String,
        val isSelected: Boolean
)
