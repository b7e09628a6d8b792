/*
 * Reads the current profile id from the preferences DataStore and exposes it as a StateFlow for
 * the loading screen, along with the profile repository the screen lists profiles from.
 */
package app.profile.loading

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import repository.ProfileRepository
import com.m3u.core.architecture.preferences.PreferencesKeys
import settings.preferenceFlow

@HiltViewModel
class LoadingViewModel @Inject constructor(
    val repository: ProfileRepository,
    settings: DataStore<Preferences>
) : ViewModel() {
    /**
     * Starts collecting at the first subscriber and keeps going for the view model's life; it
     * holds 0 until the stored value arrives.
     */
    val profileId: StateFlow<Int> = settings
        .preferenceFlow(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)
}
