package com.m3u.tv.screens.onboarding

import android.util.Log
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.set

/**
 * Finalizes onboarding: saves selected categories,
 * sets the created profile as active, and marks onboarding as completed.
 */
internal suspend fun OnboardingViewModel.completeOnboardingFlow(
    selectedCategories: Set<String>,
) {
    // Categories are saved only when some were chosen and a profile exists; an empty selection
    // saves nothing.
    if (selectedCategories.isNotEmpty() && createdProfileId != null) {
        Log.d(
            "OnboardingViewModel",
            "Saving ${selectedCategories.size} categories for profile ${createdProfileId.toString()}",
        )

        profileRepository.saveSelectedCategories(
            profileId = createdProfileId!!,
            categories = selectedCategories
        )

        // No home sections are created here
        Log.d("OnboardingViewModel", "Home screen will start empty - user can add sections manually")
    }

    // Mark the created profile as the active profile and record it as used.
    createdProfileId?.let { profileId ->
        settings.set(PreferencesKeys.CURRENT_PROFILE_ID, profileId.toInt())
        // Profile settings are written only when a profile was created, but onboarding is still
        // marked complete below either way.
        settings.set(PreferencesKeys.PROFILES_CREATED, true)
        profileRepository.updateLastUsed(profileId.toInt())
    }

    settings.set(PreferencesKeys.ONBOARDING_COMPLETED, true)
}
