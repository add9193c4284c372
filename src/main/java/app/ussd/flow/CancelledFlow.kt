/*
 * Narrows the runner event stream to its Cancelled events, keeping their upstream order.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledFlow (private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunningEvents.Cancelled> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunningEvents.Cancelled>) {
        // Each collect starts a new upstream collection and returns only when the upstream
        // completes.
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunningEvents.Cancelled) {
                collector.emit(event)
            }
        }
    }
}
