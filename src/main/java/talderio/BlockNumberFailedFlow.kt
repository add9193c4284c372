/*
 * Narrows an untyped event flow to CallBlockingEvent.BlockNumberFailed values. Each collect
 * subscribes to upstream through a new filtering collector, which forwards matches in upstream
 * order.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockNumberFailedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(BlockNumberFailedCollector(collector))
    }
}

class BlockNumberFailedCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        // Non-matching values are dropped without error.
        if (value is CallBlockingEvent.BlockNumberFailed)
            downstream.emit(value)
    }
}
