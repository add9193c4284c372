/*
 * Narrows an untyped event stream to transitions into the holding status. Each collect call wraps
 * the caller's collector and runs one upstream collection through it.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HoldingStatusFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(HoldingStatusCollector(collector))
    }

    class HoldingStatusCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Only ToHolding events pass through unchanged; every other value, including other
            // status changes, is dropped without error.
            when (value) {
                is CallStoreEvents.CallStatusChanged.ToHolding -> {
                    downstream.emit(value)
                }
                else -> {}
            }
        }
    }
}
