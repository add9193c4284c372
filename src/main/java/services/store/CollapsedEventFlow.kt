/*
 * Wraps an untyped event flow so collectors see only ServiceManagerEvents.Collapsed values. Other
 * values are dropped inside the collector, and each collect starts a fresh upstream collection.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollapsedEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CollapsedEventCollector(collector))
    }

    private class CollapsedEventCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is ServiceManagerEvents.Collapsed) {
                downstream.emit(value)
            }
        }
    }
}
