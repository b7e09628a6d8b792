/*
 * Turns a preferences flow into a cold flow of the stored support code, with no state of its own.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SupportCodeMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once for every upstream snapshot, repeats included, and emits null while no code
        // is stored.
        upstream.collect(SupportCodeMapCollector<Preferences>(collector))
    }
}
