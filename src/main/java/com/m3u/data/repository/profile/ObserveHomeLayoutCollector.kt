/*
 * Wraps a downstream collector for one profile so that each list of section preferences is turned
 * into home sections before it is passed on.
 */
package com.m3u.data.repository.profile

import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveHomeLayoutCollector(
    private val collector: FlowCollector<List<HomeSection>>,
    private val impl: ProfileHomeLayoutRepositoryImpl,
    private val profileId: Long
) : FlowCollector<List<ProfileHomeSectionPreference>> {
    override suspend fun emit(value: List<ProfileHomeSectionPreference>) {
        // This emit suspends until both the section load and the downstream emit have finished.
        collector.emit(impl.loadSectionData(profileId, value))
    }
}
