package flow.collect

import n6.DefaultStatus
import re.FlowCollector

class ElementEmitter(@JvmField val kind: Int) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        // Kind 0 emits the whole array; kinds other than 0 and 1 emit only the first value.
        when (kind) {
            0 -> collector.emit(values)
            // First status that differs from the default one, else the default
            1 -> collector.emit(values.firstOrNull { it != DefaultStatus } ?: DefaultStatus)
            else -> collector.emit(values[0])
        }
    }
}
