/*
 * Exposes a profile's preference stream as home sections; the conversion happens in the collector
 * it installs on the upstream.
 */
package com.m3u.data.repository.profile

import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveHomeLayoutFlow(
    private val upstream: Flow<List<ProfileHomeSectionPreference>>,
    private val impl: ProfileHomeLayoutRepositoryImpl,
    private val profileId: Long
) : Flow<List<HomeSection>> {
    override suspend fun collect(collector: FlowCollector<List<HomeSection>>) {
        // Each collect starts a new upstream collection, so separate collectors share nothing.
        upstream.collect(ObserveHomeLayoutCollector(collector, impl, profileId))
    }
}
