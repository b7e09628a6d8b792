/*
 * Adapts a downstream collector in one of three ways chosen by kind. Kind 0 reads the value under
 * a preference key from each Preferences and forwards it only when it is non-null. Kind 1 stores
 * any downstream failure in a shared reference before rethrowing it. Any other kind tests each
 * value with a suspend predicate.
 */
package app.flow

import app.flowcontrol.CollectionAbortedException
import app.preferences.PreferenceKey
import app.preferences.Preferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ConditionalCollector(val delegate: Any?, val extra: Any?, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = (value as Preferences)
                    .get(extra as PreferenceKey)
                if (result != null) {
                    (delegate as FlowCollector<Any?>).emit(result)
                }
            }

            1 -> try {
                (delegate as FlowCollector<Any?>).emit(value)
            } catch (caught: Throwable) {
                (extra as Ref.ObjectRef<Any?>).element = caught
                throw caught
            }

            else -> {
                val isMatch = (delegate as suspend (Any?) -> Any?).invoke(value) as Boolean
                if (isMatch) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    // The matching value is stored in the reference before the throw, so it is
                    // still there after the exception ends collection.
                    throw CollectionAbortedException(this)
                }
            }
        }
    }
}
