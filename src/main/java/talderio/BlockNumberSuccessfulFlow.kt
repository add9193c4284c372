/*
 * Keeps only CallBlockingEvent.BlockNumberSuccessful events from an upstream flow of any values.
 * Collecting delegates to upstream with a wrapping collector that forwards each match unchanged.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockNumberSuccessfulFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(BlockNumberSuccessfulCollector(collector))
    }
}

class BlockNumberSuccessfulCollector(
    val downstream: FlowCollector<Any>,
): FlowCollector<Any> {

    override suspend fun emit(value: Any)  {
        // Values of other types fall through and are not emitted.
        if (value is CallBlockingEvent.BlockNumberSuccessful)
            downstream.emit(value)
    }
}
