package app.epg3

import app.content.ProgrammeRange
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs every list received from upstream through [loader] and emits the result downstream.
 */
internal class ListTransformFlow2(
    private val downstream: FlowCollector<Any?>,
    private val loader: ProgrammeLoader,
    private val initialKey: String,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // The range is read once per incoming list, so each load uses the range current when that
        // list arrived.
        val range: ProgrammeRange = loader.programmeRange
        downstream.emit(
            loader.load(
                programs = value,
                initialKey = initialKey,
                range = range
            )
        )
    }
}
