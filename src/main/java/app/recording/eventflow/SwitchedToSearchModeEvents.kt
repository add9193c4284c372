/*
 * Connects the typed search-mode flow to its event collector, so collecting this yields one
 * LogEventCommand for each SwitchedToSearchMode the source emits.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToSearchModeEvents(
    private val source: SwitchedToSearchModeFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(SwitchedToSearchModeEventCollector(collector))
    }
}
