/*
 * Passes on only CallBlockingEvent.BlockNumberRequested events from an untyped flow. Collecting
 * wraps the caller's collector, so upstream drives every emission and the filter runs inline.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockNumberRequestedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(BlockNumberRequestedCollector(collector))
    }
}

class BlockNumberRequestedCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        val flowEvent = value
        // Anything else is skipped, so downstream may receive nothing at all.
        if (flowEvent is CallBlockingEvent.BlockNumberRequested){
            downstream.emit(flowEvent)
        }
    }
}
