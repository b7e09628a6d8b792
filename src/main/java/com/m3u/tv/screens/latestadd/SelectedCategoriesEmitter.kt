/*
 * Emits a single empty category list, and then the flow completes.
 */
package com.m3u.tv.screens.latestadd

import kotlinx.coroutines.flow.FlowCollector

class SelectedCategoriesEmitter {
    suspend operator fun invoke(collector: FlowCollector<List<String>>) {
        collector.emit(emptyList())
    }
}
