/*
 * Reads the profile's stored layout once for logging, then follows the visible-section stream and
 * emits each preference list after loading its section data.
 */
package com.m3u.data.repository.profile

import android.util.Log
import com.m3u.data.database.model.HomeSection
import kotlinx.coroutines.flow.Flow

/**
 * Visible sections of a profile, each emission loaded with its section data.
 */
internal fun ProfileHomeLayoutRepositoryImpl.observeVisibleSectionsBlock(profileId: Long): Flow<List<HomeSection>> = kotlinx.coroutines.flow.flow {
    Log.d("ProfileHomeLayout", "observeVisibleSections called for profile: $profileId")

    // Debug: check current state
    val currentLayout = homeSectionDao.getHomeLayout(profileId)
    Log.d("ProfileHomeLayout", "Current layout size: ${currentLayout.size}")
    // The snapshot only feeds the logs, so an empty layout does not stop the flow.
    if (currentLayout.isEmpty()) {
        Log.d("ProfileHomeLayout", "Layout is empty - user needs to customize home page")
    }

    homeSectionDao.observeVisibleSections(profileId)
        .collect { preferences ->
            Log.d("ProfileHomeLayout", "Preferences received: ${preferences.size} visible sections")

            // Lists are handled one at a time, and the next list is taken only after this load and
            // emit finish.
            val homeSections = loadSectionData(profileId, preferences)
            Log.d("ProfileHomeLayout", "Loaded ${homeSections.size} sections with data")

            emit(homeSections)
        }
}
