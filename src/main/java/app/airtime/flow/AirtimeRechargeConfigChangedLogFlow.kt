package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream config change into a single analytics command, with no filtering.
 */
class AirtimeRechargeConfigChangedLogFlow(
    private val upstream: AirtimeRechargeConfigChangedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AirtimeRechargeConfigChangedCollector(collector))
    }
}
