package app.coroutines2

import kotlinx.coroutines.flow.FlowCollector

// Emits the fallback value for the given variant: null, an empty map or an empty list.
suspend fun emitLambda(collector: FlowCollector<Any?>, value: Int) {
    // Variants 0 and 5 emit null, 7 an empty map; every other value, including negatives, emits an
    // empty list.
    when (value) {
        0 -> collector.emit(null)
        5 -> collector.emit(null)
        7 -> collector.emit(emptyMap<Any?, Any?>())
        else -> collector.emit(emptyList<Any?>())
    }
}
