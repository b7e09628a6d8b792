/*
 * Exposes the list of profiles to the TV profile screens and passes create, update and delete
 * requests to the profile repository, each in its own coroutine on the view model scope. The
 * profiles state flow is collected eagerly and starts as an empty list, so reads such as the
 * profile count come from its latest emission rather than a direct query. Deleting the last
 * remaining profile also unsubscribes all playlists and clears the stored onboarding and profile
 * settings.
 */
package com.m3u.tv.screens.profile

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val channelRepository: ChannelRepository,
    val playlistRepository: PlaylistRepository,
    val profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * Eagerly starts collecting as soon as the view model is built, so the value is kept current
     * even when no screen observes it.
     */
    val profiles: StateFlow<List<Profile>> = profileRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun createProfile(
        name: String,
        type: ProfileType,
        avatarId: Int,
        filterAdultContent: Boolean = true,
        preferredAudioLanguage: String? = null,
        preferredSubtitleLanguage: String? = null,
        preferDubbedOverSubbed: Boolean = true
    ) {
        // The call returns before the insert finishes, and the new profile reaches callers only
        // through the profiles flow.
        viewModelScope.launch {
            profileRepository.create(
                name = name,
                type = type,
                avatarId = avatarId,
                preferredAudioLanguage = preferredAudioLanguage,
                preferredSubtitleLanguage = preferredSubtitleLanguage,
                preferDubbedOverSubbed = preferDubbedOverSubbed,
                filterAdultContent = filterAdultContent
            )
        }
    }

    /**
     * Reads the cached snapshot, so it returns 0 before the first emission arrives even if
     * profiles exist in storage.
     */
    fun getProfileCount(): Int = profiles.value.size

    fun updateProfile(profile: Profile) {
        viewModelScope.launch { profileRepository.update(profile) }
    }

    /**
     * Permanently removes the profile. If it was the last profile, also
     * unsubscribes every playlist and resets the onboarding, current profile
     * and profiles-created settings.
     */
    fun deleteProfile(profile: Profile) {
        viewModelScope.launch {
            profileRepository.delete(profile)

            // Queries the repository again instead of reading profiles.value, which may not yet
            // reflect the deletion just made.
            val remaining = profileRepository.observeAll().first()
            if (remaining.isEmpty()) {
                val playlists = playlistRepository.getAll()
                // Playlists are unsubscribed one at a time by URL, in the order getAll returns
                // them.
                playlists.forEach { playlistRepository.unsubscribe(it.url) }
                com.m3u.core.architecture.preferences.set(
                    settings,
                    PreferencesKeys.ONBOARDING_COMPLETED,
                    false
                )
                com.m3u.core.architecture.preferences.set(
                    settings,
                    PreferencesKeys.CURRENT_PROFILE_ID,
                    0
                )
                com.m3u.core.architecture.preferences.set(
                    settings,
                    PreferencesKeys.PROFILES_CREATED,
                    false
                )
            }
        }
    }
}
