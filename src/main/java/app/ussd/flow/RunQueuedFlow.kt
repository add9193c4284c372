/*
 * Filters runner events down to RunQueued, a top-level event rather than one nested under
 * RunningEvents.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunQueuedFlow(private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunQueued> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunQueued>) {
        // Events of any other kind are dropped without notice.
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunQueued) {
                collector.emit(event)
            }
        }
    }
}
