/*
 * Creates the first onboarding profile through the profile repository, records its id, increments
 * the profile count and advances to step 5; any exception is logged and shown as an error, leaving
 * the step unchanged.
 */
package com.m3u.tv.screens.onboarding

import android.util.Log

internal suspend fun OnboardingViewModel.createFirstOnboardingProfileRecord(
    isKid: Boolean,
    name: String,
    avatarId: Int,
    preferredAudioLanguage: String?,
    preferredSubtitleLanguage: String?,
    preferDubbedOverSubbed: Boolean,
    filterAdultContent: Boolean
) {
    try {
        val profileType = if (isKid) {
            com.m3u.data.database.model.ProfileType.KID
        } else {
            com.m3u.data.database.model.ProfileType.ADULT
        }

        val profile = profileRepository.create(
            name = name,
            type = profileType,
            avatarId = avatarId,
            preferredAudioLanguage = preferredAudioLanguage,
            preferredSubtitleLanguage = preferredSubtitleLanguage,
            preferDubbedOverSubbed = preferDubbedOverSubbed,
            filterAdultContent = filterAdultContent
        )

        createdProfileId = profile.id.toLong()
        // The count only increases after create returns, so a failed create leaves it unchanged.
        _profileCount.value = _profileCount.value + 1
        Log.d(
            "OnboardingViewModel",
            "Profile created successfully with color avatar $avatarId, moving to playlist entry (step 5)"
        )
        _currentStep.value = 5 // Move to playlist entry step
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "Failed to create profile", e)
        // Falls back to a fixed message when the exception has no localized message.
        _errorMessage.value = e.localizedMessage ?: "Failed to create profile"
    }
}
