/*
 * Exposes upstream as a Flow of LogEventCommand by collecting it through a
 * SwitchToPageEventCollector that wraps the caller's collector.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchToPageEventFlow(
    private val upstream: SwitchToPageFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(SwitchToPageEventCollector(collector))
    }
}
