package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.Flow

/**
 * DAO for profile home section preferences.
 * Supports both simple section selection and reorderable layout.
 */
@Dao
interface ProfileHomeSectionPreferenceDao {

    // ================== Basic CRUD Operations ==================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileHomeSectionPreference>)

    /**
     * Pair this with upsertPreferences to rebuild a layout from scratch, since upserting alone
     * leaves stale sections behind.
     */
    @Query("DELETE FROM profile_home_section_preferences WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * Get all preferences for a profile, ordered by position
     */
    @Query("SELECT * FROM profile_home_section_preferences WHERE profile_id = :profileId ORDER BY position ASC")
    fun observeHomeLayout(profileId: Long): Flow<List<ProfileHomeSectionPreference>>

    /**
     * Get only visible sections for home screen display
     */
    @Query("SELECT * FROM profile_home_section_preferences WHERE profile_id = :profileId AND is_visible = 1 ORDER BY position ASC")
    fun observeVisibleSections(profileId: Long): Flow<List<ProfileHomeSectionPreference>>

    /**
     * Get all preferences once (for non-Flow contexts)
     */
    @Query("SELECT * FROM profile_home_section_preferences WHERE profile_id = :profileId ORDER BY position ASC")
    suspend fun getHomeLayout(profileId: Long): List<ProfileHomeSectionPreference>

    /**
     * Get only visible sections once
     */
    @Query("SELECT * FROM profile_home_section_preferences WHERE profile_id = :profileId AND is_visible = 1 ORDER BY position ASC")
    suspend fun getVisibleSections(profileId: Long): List<ProfileHomeSectionPreference>

    /**
     * Get count of personalized sections
     */
    @Query("SELECT COUNT(*) FROM profile_home_section_preferences WHERE profile_id = :profileId")
    suspend fun getSectionCount(profileId: Long): Int

    // ================== Layout Management Operations ==================

    /**
     * Update the visibility of a specific section
     */
    @Query("""
        UPDATE profile_home_section_preferences 
        SET is_visible = :isVisible 
        WHERE profile_id = :profileId AND section_type = :sectionType AND section_id = :sectionId
    """)
    /**
     * A section is identified by the triple of profileId, sectionType and sectionId; every
     * targeted update and delete below matches all three.
     */
    suspend fun updateVisibility(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        isVisible: Boolean
    )

    /**
     * Update the position of a specific section
     */
    @Query("""
        UPDATE profile_home_section_preferences 
        SET position = :newPosition 
        WHERE profile_id = :profileId AND section_type = :sectionType AND section_id = :sectionId
    """)
    /**
     * Only this one row moves, and nothing shifts the others, so two sections can end up with the
     * same position. Callers reordering a list should write every position, for example 0, 1, 2
     * after a drag.
     */
    suspend fun updatePosition(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        newPosition: Int
    )

    /**
     * Update the custom title of a section
     */
    @Query("""
        UPDATE profile_home_section_preferences 
        SET title = :title 
        WHERE profile_id = :profileId AND section_type = :sectionType AND section_id = :sectionId
    """)
    /**
     * Passing null writes NULL into customTitle.
     */
    suspend fun updateTitle(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        title: String?
    )

    /**
     * Delete a specific section preference
     */
    @Query("""
        DELETE FROM profile_home_section_preferences 
        WHERE profile_id = :profileId AND section_type = :sectionType AND section_id = :sectionId
    """)
    /**
     * Matching no row is not an error; the call simply deletes nothing.
     */
    suspend fun deleteSection(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String
    )

    /**
     * Delete all category sections
     */
    @Query("DELETE FROM profile_home_section_preferences WHERE profile_id = :profileId AND section_type = 'CATEGORY'")
    suspend fun deleteAllCategorySections(profileId: Long)
}
