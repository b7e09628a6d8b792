package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveTvPreviewFlow(private val upstream: Flow<Profile?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream profile yields exactly one Boolean, in the same order, with no distinct
        // filtering.
        upstream.collect(Collector(collector))
    }

    // Maps each profile to its live TV preview flag, false when there is no profile.
    private class Collector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Profile?> {
        override suspend fun emit(value: Profile?) {
            // A null profile yields false, so the preview flag defaults off.
            downstream.emit(value?.liveTvPreview ?: false)
        }
    }
}
