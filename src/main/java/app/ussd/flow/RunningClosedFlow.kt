/*
 * Narrows runner events to the Closed events nested under RunningEvents, emitting each as it
 * arrives and ending when the upstream ends.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningClosedFlow(private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunningEvents.Closed> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunningEvents.Closed>) {
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunningEvents.Closed) {
                collector.emit(event)
            }
        }
    }
}
