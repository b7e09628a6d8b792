/*
 * Exposes the current profile id from the preferences DataStore as a StateFlow held by the view
 * model, so dashboard screens can read it synchronously.
 */
package com.m3u.tv.screens.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.repository.profile.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DashboardViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val settings: DataStore<Preferences>
) : ViewModel() {
    /**
     * Eagerly starts collecting when the view model is created, so value is 0 until the
     * DataStore's first emission and then follows each change until viewModelScope is cancelled.
     */
    val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )
}
