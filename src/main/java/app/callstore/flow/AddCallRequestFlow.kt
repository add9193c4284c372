/*
 * Filters an untyped upstream flow down to CallStoreEvents.Requests.AddCallRequested values and
 * passes each match downstream unchanged. Each call to collect starts a new upstream collection
 * that routes every value through the inner collector's type check.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only add-call requests from the upstream flow.
 */
class AddCallRequestFlow(
    private val upstream : Flow<*>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(AddCallRequestCollector(collector))
    }

    private class AddCallRequestCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?>{
        override suspend fun emit(value: Any?) {
            // Values of any other type, and null, return here without emitting anything, and the
            // upstream keeps running.
            if(value !is CallStoreEvents.Requests.AddCallRequested){
                return
            }

            collector.emit(value)
        }

    }
}
