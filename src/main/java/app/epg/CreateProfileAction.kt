/*
 * Creates a profile from onboarding input inside the view model's coroutine scope. On success it
 * records the new id and raises the profile count, then either signals that the add-profile flow
 * is done or moves onboarding to step 5. Any exception is caught and turned into `errorMessage`.
 */
package app.epg

import androidx.lifecycle.viewModelScope
import app.content.AgeGroup
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.launch

/**
 * Returns right away, while the work runs later on `viewModelScope`.
 */
fun CreateProfileAction(
    kid: Boolean,
    viewModel: OnboardingViewModel,
    profileName: String,
    colorAvatar: Int,
    url: String,
    password: String,
    isRemote: Boolean,
    isFavorite: Boolean,
) {
    viewModel.viewModelScope.launch {
        try {
            val ageGroup = if (kid) AgeGroup.KID else AgeGroup.ADULT
            // If `createProfile` throws, none of the id, count or step updates below happen.
            val created: Profile = viewModel.preferences.createProfile(
                profileName,
                ageGroup,
                colorAvatar,
                url,
                password,
                isRemote,
                isFavorite,
            )
            // The id is set before the flags change below, so it is already in place when they
            // change.
            viewModel.createdProfileId = created.id
            viewModel.profileCount.value++
            
            // If we're in add profile mode, complete onboarding instead of continuing to playlist entry
            if (viewModel.showPlaylistEntry.value) {
                android.util.Log.d("OnboardingViewModel", "Profile created in add-profile mode, signaling completion")
                viewModel.showPlaylistEntry.value = false
                viewModel.addProfileCompleted.value = true
            } else {
                android.util.Log.d("OnboardingViewModel", "Profile created successfully with color avatar $colorAvatar, moving to playlist entry (step 5)")
                viewModel.currentStep.value = 5
            }
        } catch (e: Exception) {
            android.util.Log.e("OnboardingViewModel", "Failed to create profile", e)
            // Falls back to fixed text when the exception has no localized message.
            viewModel.errorMessage.value = e.localizedMessage
                ?: "Failed to create profile"
        }
    }
}
