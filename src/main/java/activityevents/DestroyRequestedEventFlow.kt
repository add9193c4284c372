/*
 * Produces a LogEventCommand for each value of the upstream DestroyRequestedFilter by collecting
 * it through a new DestroyRequestedMapCollector.
 */
package activityevents

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DestroyRequestedEventFlow(private val upstream: DestroyRequestedFilter): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DestroyRequestedMapCollector(collector))
    }
}
