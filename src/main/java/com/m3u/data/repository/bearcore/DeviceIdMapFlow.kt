/*
 * Turns a preferences flow into a cold flow of the stored device id, with no state of its own.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once for every upstream snapshot, repeats included, and emits null while no device
        // id is stored.
        upstream.collect(DeviceIdMapCollector<Preferences>(collector))
    }
}
