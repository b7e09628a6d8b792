/*
 * Wraps a source flow so it is collected in one of two modes. Kind 0 hands a ConditionalCollector
 * to the source, so the downstream collector only sees non-null values that a preference key
 * yields from each Preferences. Any other kind collects the source again each time a suspend
 * handler agrees to retry after a failure.
 */
package app.flow

import app.flowsupport.FloatBoxer
import app.preferences.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryingCollector(
    val source: Flow<Any?>,
    val handler: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect(
                ConditionalCollector(
                    collector,
                    handler as PreferenceKey,
                    0,
                ),
            )

            else -> {
                var attempt = 0L
                // A null result skips both the loop and the final throw, so collect returns
                // normally.
                var failure =
                    FloatBoxer.catchFailure(source, collector) as Throwable?
                while (failure != null) {
                    // The handler gets the collector, the failure and a zero-based attempt count.
                    // If it returns true twice and then false, the source is collected three times
                    // and the third failure is rethrown.
                    val shouldRetry =
                        (handler as suspend (FlowCollector<Any?>, Throwable, Long) -> Any?)
                            .invoke(collector, failure, attempt) as Boolean
                    if (!shouldRetry) {
                        break
                    }
                    attempt += 1L
                    failure =
                        FloatBoxer.catchFailure(source, collector) as Throwable?
                }
                if (failure != null) {
                    throw failure
                }
            }
        }
    }
}
