/*
 * Deletes one profile through the view model's repository; when that leaves no profiles, it
 * unsubscribes every playlist and resets the onboarding, current-profile and profiles-created
 * preferences so setup starts over.
 */
package app.categories

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.m3u.core.architecture.preferences.PreferencesKeys
import preferences.writePreference

class DeleteProfileAction(
    private val viewModel: ProfileViewModel,
    private val profile: Profile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.delete(profile)
        // Only clean up once the last profile is gone
        if (viewModel.profileRepository.observeAll().first().isNotEmpty()) {
            return
        }
        // Each stored playlist is unsubscribed by its URL before any preference is reset.
        for (playlist in viewModel.playlistRepository.getAll()) {
            viewModel.playlistRepository.unsubscribe(playlist.url)
        }
        viewModel.dataStore.writePreference(PreferencesKeys.ONBOARDING_COMPLETED, false)
        viewModel.dataStore.writePreference(PreferencesKeys.CURRENT_PROFILE_ID, 0)
        viewModel.dataStore.writePreference(PreferencesKeys.PROFILES_CREATED, false)
    }
}
