package app.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow over [source] whose values go through a collector chosen by [kind]. */
class WrappedFlow(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind above 2 falls to the last branch.
        when (kind) {
            0 -> source.collect(HomeCollector(collector, 3))
            1 -> source.collect(HomeCollector(collector, 13))
            2 -> {
                // A new object for each collect marks this collection's own abort, so aborts from
                // nested or other collections still propagate.
                val abort = Any()
                val count = kotlin.jvm.internal.e0_2(0)
                try {
                    // The counter starts at 0 and is shared with the collector for this one
                    // collection.
                    source.collect(ValueCollector(3, count, collector, abort))
                } catch (e: AbortFlowException) {
                    // Only swallow the abort raised by this collection
                    if (e.owner !== abort) throw e
                }
            }
            else -> source.collect(HomeCollector(collector, 26))
        }
    }
}
