/*
 * Wraps a VerifyRequestedFlow, collecting it through VerifyRequestedMapperCollector so each
 * upstream value reaches the downstream collector as a LogEventCommand.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerifyRequestedMapper(
    private val upstream: VerifyRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(VerifyRequestedMapperCollector(collector))
    }

}
