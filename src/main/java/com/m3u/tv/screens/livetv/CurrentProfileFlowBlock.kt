/*
 * Emits one value, the profile that profileRepository.get returns for the stored id, into the
 * given collector.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Profile

internal class CurrentProfileFlowBlock(private val model: LiveTVViewModel, private val id: Int) {
    suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Profile?>) =
        collector.emit(model.profileRepository.get(id))
}
