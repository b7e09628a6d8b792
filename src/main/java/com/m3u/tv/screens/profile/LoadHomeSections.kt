/*
 * Loads a profile's home section layout into state, creating a default layout first when none is
 * stored, then shows the customize-layout view.
 */
package com.m3u.tv.screens.profile

import androidx.compose.runtime.MutableState
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileHomeSectionPreference
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository

internal suspend fun loadHomeSections(
    repository: ProfileHomeLayoutRepository,
    profile: Profile,
    homeSections: MutableState<List<ProfileHomeSectionPreference>>,
    showCustomizeHomeLayout: MutableState<Boolean>
) {
    // Initialize default layout if not set
    if (repository.getHomeLayout(profile.id.toLong()).isEmpty()) {
        repository.initializeDefaultLayout(profile.id.toLong())
    }
    // Reads the layout again after initialization so the state gets the newly created defaults,
    // not the empty list.
    homeSections.value = repository.getHomeLayout(profile.id.toLong())
    showCustomizeHomeLayout.value = true
}
