package com.m3u.data.repository.profile

import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing home page section layout preferences.
 */
interface ProfileHomeLayoutRepository {

    /**
     * Gets all home sections with visibility preferences for a profile.
     */
    suspend fun getHomeLayout(profileId: Long): List<ProfileHomeSectionPreference>

    /**
     * Observes home layout changes for a profile.
     */
    fun observeHomeLayout(profileId: Long): Flow<List<HomeSection>>

    /**
     * Observes only visible sections for a profile.
     */
    fun observeVisibleSections(profileId: Long): Flow<List<HomeSection>>

    /**
     * Saves the complete layout for a profile.
     */
    suspend fun saveLayout(profileId: Long, sections: List<ProfileHomeSectionPreference>)

    /**
     * Updates visibility for a specific section.
     */
    suspend fun updateSectionVisibility(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        isVisible: Boolean
    )

    /**
     * Updates section order for a profile.
     */
    suspend fun reorderSections(profileId: Long, sections: List<ProfileHomeSectionPreference>)

    /**
     * Updates section title.
     */
    suspend fun updateSectionTitle(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        title: String?
    )

    /**
     * Initializes the default layout for a profile.
     */
    suspend fun initializeDefaultLayout(profileId: Long)

    /**
     * Syncs category sections for a profile.
     */
    suspend fun syncCategorySections(profileId: Long)

    /**
     * Resets layout to defaults.
     */
    suspend fun resetToDefault(profileId: Long)

    /**
     * Deletes a section preference.
     */
    suspend fun deleteSection(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String
    )
}
