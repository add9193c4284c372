/*
 * Yields one LogEventCommand per upstream CreatedFilter value by collecting it through a new
 * CreatedMapCollector on every collect call.
 */
package activityevents

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreatedEventFlow(private val upstream: CreatedFilter): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CreatedMapCollector(collector))
    }
}
