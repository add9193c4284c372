/*
 * Filters the upstream flow down to ServiceManagerEvents.OpenRequested values and emits them
 * unchanged, in upstream order. Collection suspends and ends exactly when the upstream does.
 */
package services.store

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenRequestedEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OpenRequestedEventCollector(collector))
    }

    private class OpenRequestedEventCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is ServiceManagerEvents.OpenRequested) {
                downstream.emit(value)
            }
        }
    }
}
