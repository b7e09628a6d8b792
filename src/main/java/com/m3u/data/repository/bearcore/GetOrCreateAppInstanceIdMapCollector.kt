/*
 * Forwards each preferences snapshot downstream as its app instance id value, or as null when none
 * is stored.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class GetOrCreateAppInstanceIdMapCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[BearCoreRepository.APP_INSTANCE_ID_KEY])
    }
}
