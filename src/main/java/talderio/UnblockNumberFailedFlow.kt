/*
 * Filters an untyped flow down to CallBlockingEvent.UnblockNumberFailed events. Collect hands
 * upstream a collector that emits matching values downstream and ignores the rest.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnblockNumberFailedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(UnblockNumberFailedCollector(collector))
    }
}

class UnblockNumberFailedCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        // Upstream's emit call waits here until downstream has finished handling the match.
        if (value is CallBlockingEvent.UnblockNumberFailed)
            downstream.emit(value)
    }
}
