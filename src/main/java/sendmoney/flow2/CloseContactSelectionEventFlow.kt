/*
 * Adapts the upstream flow into a Flow of LogEventCommand by handing it a
 * CloseContactSelectionEventCollector that wraps the caller's collector.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseContactSelectionEventFlow(
    private val upstream: CloseContactSelectionFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(CloseContactSelectionEventCollector(collector))
    }
}
