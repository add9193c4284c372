/*
 * Passes through only call-status changes to active from the upstream flow; collecting this flow
 * collects the upstream.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveCallFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Any>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Every other value is dropped without emitting, so downstream sees nothing until such
            // an event arrives.
            if (value is CallStoreEvents.CallStatusChanged.ToActive) {
                collector.emit(value)
            }
        }
    }
}
