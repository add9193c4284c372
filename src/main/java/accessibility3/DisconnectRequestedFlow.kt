/*
 * Keeps only AccessibilityEvents.DisconnectRequested values from an untyped upstream; each
 * collection wraps the given collector in a filtering collector that forwards matches unchanged.
 */
package accessibility3

import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DisconnectRequestedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DisconnectRequestedCollector(collector))
    }

    private class DisconnectRequestedCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        /**
         * T is erased at runtime, so this is-check alone decides what passes; null and other
         * events are dropped.
         */
        override suspend fun emit(value: T) {
            if (value is AccessibilityEvents.DisconnectRequested) {
                downstream.emit(value)
            }
        }
    }
}
