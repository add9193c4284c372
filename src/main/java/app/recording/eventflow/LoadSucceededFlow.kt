/*
 * Cold flow: each collect re-collects the LoadSucceededFilter upstream through a new
 * LoadSucceededCollector, giving one LogEventCommand per upstream item.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSucceededFlow(private val upstream: LoadSucceededFilter) : Flow<LogEventCommand> {

    override suspend fun collect(outCollector: FlowCollector<LogEventCommand>) {
        upstream.collect(LoadSucceededCollector(outCollector))
    }
}
