/*
 * Filters an untyped event stream down to disconnect status changes. Collecting it collects the
 * upstream through a wrapping collector that forwards matching events unchanged and drops
 * everything else.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallDisconnectedFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CallDisconnectedCollector(collector))
    }

    class CallDisconnectedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Any value other than a ToDisconnected event is discarded silently, so downstream
            // sees only that subtype, still typed as Any.
            when (value) {
                is CallStoreEvents.CallStatusChanged.ToDisconnected -> {
                    downstream.emit(value)
                }

                else -> {

                }
            }
        }
    }
}
