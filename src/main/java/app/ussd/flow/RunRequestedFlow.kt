/*
 * Exposes only the RunRequested events of a runner event stream, typed so collectors need no
 * casts.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunRequestedFlow(private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunRequested> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunRequested>) {
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunRequested) {
                // The smart cast from the check lets this emit the narrowed type.
                collector.emit(event)
            }
        }
    }
}
