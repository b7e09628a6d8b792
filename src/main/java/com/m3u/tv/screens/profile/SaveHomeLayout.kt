package com.m3u.tv.screens.profile

import android.util.Log

import androidx.compose.runtime.MutableState

import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileHomeSectionPreference
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository

/**
 * Save home layout with detailed logging
 *
 * 1. Saves section order and visibility to database
 * 2. Reloads the layout from database
 * 3. Logs each step
 */
internal suspend fun saveHomeLayout(
    updatedSections: List<ProfileHomeSectionPreference>,
    profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    profile: Profile,
    homeSections: MutableState<List<ProfileHomeSectionPreference>>,
    showCustomizeHomeLayout: MutableState<Boolean>
) {
    Log.d("TvProfileEditScreen", "Saving ${updatedSections.size} sections")
    updatedSections.forEachIndexed { index, section ->
        Log.d("TvProfileEditScreen", "  $index: ${section.sectionType} (${section.sectionId}) - pos=${section.position}, visible=${section.isVisible}")
    }

    // If saveLayout throws, homeSections keeps its old value and the customize dialog stays open,
    // because the steps below never run.
    profileHomeLayoutRepository.saveLayout(profile.id.toLong(), updatedSections)
    // Reload the saved layout
    homeSections.value = profileHomeLayoutRepository.getHomeLayout(profile.id.toLong())
    Log.d("TvProfileEditScreen", "Saved successfully, reloaded ${homeSections.value.size} sections")
    // The dialog closes only after the reload has succeeded.
    showCustomizeHomeLayout.value = false
}
