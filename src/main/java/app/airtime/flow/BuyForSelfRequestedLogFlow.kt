package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream request to one analytics command, adding no buffering or filtering.
 */
class BuyForSelfRequestedLogFlow(
    private val upstream: BuyForSelfRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BuyForSelfRequestedCollector(collector))
    }
}
