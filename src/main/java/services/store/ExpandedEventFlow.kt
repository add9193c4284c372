/*
 * Passes through only ServiceManagerEvents.Expanded from the upstream flow and discards other
 * values. Items keep their Any type, so collectors still need a cast to use them.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpandedEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ExpandedEventCollector(collector))
    }

    private class ExpandedEventCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is ServiceManagerEvents.Expanded) {
                downstream.emit(value)
            }
        }
    }
}
