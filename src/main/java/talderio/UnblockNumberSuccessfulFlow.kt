/*
 * Extracts CallBlockingEvent.UnblockNumberSuccessful events from an untyped upstream flow.
 * Collecting places a filtering collector between upstream and the caller, so completion and
 * exceptions pass straight through.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnblockNumberSuccessfulFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(UnblockNumberSuccessfulCollector(collector))
    }
}

class UnblockNumberSuccessfulCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        // Non-matching values produce no emission.
        if (value is CallBlockingEvent.UnblockNumberSuccessful)
            downstream.emit(value)
    }
}
