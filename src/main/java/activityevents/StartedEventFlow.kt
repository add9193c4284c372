/*
 * Maps each value of the upstream StartedFilter to a LogEventCommand by collecting it through a
 * fresh StartedMapCollector.
 */
package activityevents

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartedEventFlow(private val upstream: StartedFilter): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(StartedMapCollector(collector))
    }
}
