/*
 * Passes through only CallAcceptRequested events from an untyped upstream flow and silently drops
 * every other value, including null.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallAcceptFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CallAcceptFilterCollector(collector))
    }

    private inner class CallAcceptFilterCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Matching events reach downstream unchanged and in upstream order, still typed as
            // Any?.
            if (value is CallStoreEvents.Requests.CallAcceptRequested) {
                collector.emit(value)
            }
        }
    }
}
