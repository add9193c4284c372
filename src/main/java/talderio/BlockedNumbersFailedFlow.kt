/*
 * Narrows a stream of call-blocking events to BlockedNumbersFailed events, passing each match
 * through in order and dropping the rest. The flow is cold: nothing is read until collect runs,
 * and each collector re-collects upstream.
 */
package talderio

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedNumbersFailedFlow(
    private val upstream: Flow<CallBlockingEvent>
) : Flow<CallBlockingEvent.BlockedNumbersFailed> {

    override suspend fun collect(collector: FlowCollector<CallBlockingEvent.BlockedNumbersFailed>) {
        upstream.collect { event ->
            if (event is CallBlockingEvent.BlockedNumbersFailed) {
                // Emit suspends until the collector has handled the event, which holds back
                // upstream.
                collector.emit(event)
            }
        }
    }
}
