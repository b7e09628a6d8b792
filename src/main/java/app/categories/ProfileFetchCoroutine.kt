package app.categories

import app.content.AgeGroup
import app.profile.home.ProfileRepositoryImpl

/**
 * Coroutine body that passes the given profile values on to the repository.
 */
fun ProfileViewModel.profileFetchCoroutine(
    profileId: String,
    profileData: AgeGroup?,
    cycleId: Int,
    successText: String,
    retryId: String,
    switchBack: Boolean,
    retryUpdateProfile: Boolean
): suspend oe.e0_2.() -> Unit = {
    (repository as ProfileRepositoryImpl).updateProfile(
        profileId,
        profileData,
        cycleId,
        successText,
        retryId,
        switchBack,
        retryUpdateProfile
    )
}
