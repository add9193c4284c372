/*
 * Passes on only the OnRetry events from the runner event stream, in the order the upstream
 * produces them.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnRetryFlow(private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunningEvents.OnRetry> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunningEvents.OnRetry>) {
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunningEvents.OnRetry) {
                // Emit suspends here, so a slow collector also holds back the upstream.
                collector.emit(event)
            }
        }
    }
}
