/*
 * Collecting this flow collects the SignInExitRequestedFlow upstream and maps each value to a
 * LogEventCommand; nothing runs until collect is called.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapExitRequestedFlow(
    private val upstream: SignInExitRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ExitRequestedMapCollector(collector))
    }
}
