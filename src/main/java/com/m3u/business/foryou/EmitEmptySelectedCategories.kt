package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single empty list of selected categories.
 */
internal suspend fun FlowCollector<List<String>>.emitEmptySelectedCategories() {
    // Exactly one emission, so collectors receive an empty selection and never wait.
    emit(emptyList())
}
