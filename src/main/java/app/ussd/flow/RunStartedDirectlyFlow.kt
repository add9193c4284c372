/*
 * Selects the RunStartedDirectly events from the runner stream; if none arrive, collectors get
 * nothing until the upstream completes.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunStartedDirectlyFlow(private val upstream: Flow<UssdRunnerEvents>) : Flow<UssdRunnerEvents.RunStartedDirectly> {
    override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunStartedDirectly>) {
        upstream.collect { event ->
            if(event is UssdRunnerEvents.RunStartedDirectly) {
                // Exceptions from the upstream or the collector propagate out of collect
                // unchanged.
                collector.emit(event)
            }
        }
    }
}
