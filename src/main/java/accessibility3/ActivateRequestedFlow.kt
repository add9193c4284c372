/*
 * Narrows an untyped event stream to AccessibilityEvents.ActivateRequested values;
 * ActivateRequestedEventFlow consumes this flow and depends on the filter for its cast to hold.
 */
package accessibility3

import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivateRequestedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActivateRequestedCollector(collector))
    }

    private class ActivateRequestedCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        /**
         * Non-matching values and null are skipped; matching ones are emitted unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is AccessibilityEvents.ActivateRequested) {
                downstream.emit(value)
            }
        }
    }
}
