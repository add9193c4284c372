/*
 * Turns each value of the upstream CreateRequestedFilter into a LogEventCommand by collecting it
 * through a fresh CreateRequestedMapCollector.
 */
package activityevents

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateRequestedEventFlow(private val upstream: CreateRequestedFilter): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CreateRequestedMapCollector(collector))
    }
}
