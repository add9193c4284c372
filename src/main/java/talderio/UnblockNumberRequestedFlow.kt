/*
 * Selects CallBlockingEvent.UnblockNumberRequested events from a Flow<Any>. Every collection
 * starts a fresh upstream collection through a collector that forwards matching events in order.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnblockNumberRequestedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(UnblockNumberRequestedCollector(collector))
    }
}

class UnblockNumberRequestedCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        // Values of any other type are discarded silently.
        if (value is CallBlockingEvent.UnblockNumberRequested)
            downstream.emit(value)
    }
}
