/*
 * Forwards each preferences snapshot downstream as its support code, or as null when that key is
 * absent.
 */
package com.m3u.data.repository.bearcore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SupportCodeMapCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[BearCoreRepository.SUPPORT_CODE_KEY])
    }
}
