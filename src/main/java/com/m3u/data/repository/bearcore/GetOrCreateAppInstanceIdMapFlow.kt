/*
 * Turns a preferences flow into a cold flow of the stored app instance id, with no state of its
 * own.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetOrCreateAppInstanceIdMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Only reads the key, so a missing id reaches the collector as null and no id is created
        // here.
        upstream.collect(GetOrCreateAppInstanceIdMapCollector<Preferences>(collector))
    }
}
