/*
 * Saves a profile's chosen categories after stripping their type prefixes, then syncs the home
 * sections with them and closes the customize-content view. Because of the normalization, both the
 * repository and the home layout see bare category names.
 */
package com.m3u.tv.screens.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import com.m3u.data.database.model.Profile
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepository

private suspend fun saveCategorySelection(
    newSelection: Set<String>,
    profile: Profile,
    profileRepository: ProfileRepository,
    profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    showCustomizeContent: MutableState<Boolean>
) {
    // Normalize categories: remove type prefixes (LIVE:, VOD:, SERIES:) before saving
    val normalizedSelection = newSelection.map { category ->
        when {
            // Only one prefix, including its trailing space, is removed: "LIVE: News" becomes
            // "News", while "LIVE:News" stays unchanged.
            category.startsWith("LIVE: ") -> category.removePrefix("LIVE: ")
            category.startsWith("VOD: ") -> category.removePrefix("VOD: ")
            category.startsWith("SERIES: ") -> category.removePrefix("SERIES: ")
            else -> category
        }
    }.toSet()

    // The size counts entries after normalization, so "LIVE: News" and "VOD: News" merge into one
    // "News".
    Log.d("TvProfileEditScreen", "💾 Saving ${normalizedSelection.size} selected categories for profile ${profile.id}")
    normalizedSelection.take(5).forEach { category ->
        Log.d("TvProfileEditScreen", "  - Saving (without prefix): $category")
    }

    profileRepository.saveSelectedCategories(profile.id.toLong(), normalizedSelection)

    // Sync home sections with the saved categories
    profileHomeLayoutRepository.syncCategorySections(profile.id.toLong())
    // The view closes only after both repository calls finish; if either throws, the view stays
    // open.
    showCustomizeContent.value = false
}
