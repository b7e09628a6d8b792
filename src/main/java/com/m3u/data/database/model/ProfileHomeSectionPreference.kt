/*
 * Room entity storing a home section's position, visibility and optional title for one profile.
 */
package com.m3u.data.database.model

import androidx.room.Entity

/**
 * Including sectionId in the key lets one profile keep several sections of one type.
 */
@Entity(
    tableName = "home_section_preferences",
    primaryKeys = ["profileId", "sectionType", "sectionId"]
)
data class ProfileHomeSectionPreference(
    val profileId: Long,
    val sectionType: HomeSectionType,
    val sectionId: String = "",
    val position: Int,
    val isVisible: Boolean = true,
    val title: String? = null
)
