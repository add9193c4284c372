/*
 * Collecting this flow collects the SwitchToSmsInputPageFlow upstream and maps each value to a
 * LogEventCommand through SwitchToSmsInputPageMapCollector, one command per value.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapSwitchToSmsInputPageFlow(
    private val upstream: SwitchToSmsInputPageFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SwitchToSmsInputPageMapCollector(collector))
    }
}
