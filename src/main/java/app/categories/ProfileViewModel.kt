/*
 * Holds the repositories and the preference store that profile actions such as DeleteProfileAction
 * reach through it, and exposes all profiles as a StateFlow.
 */
package app.categories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import playlists.PlaylistRepository
import profiles.ProfileRepository
import profiles.ProfileSectionRepository
import repository.DataRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val dataRepository: DataRepository,
    val playlistRepository: PlaylistRepository,
    val profileSectionRepository: ProfileSectionRepository,
    val dataStore: DataStore<Preferences>,
) : ViewModel() {
    /**
     * Collection starts eagerly in viewModelScope when the view model is created and stops when
     * that scope ends. Until the first database emission, readers see an empty list.
     */
    val profiles: StateFlow<List<Profile>> = profileRepository.observeAll()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )
}
