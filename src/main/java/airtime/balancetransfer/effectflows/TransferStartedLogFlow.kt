package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each TransferStartedFlow event becomes one command, collected afresh on every collect.
 */
class TransferStartedLogFlow(
    private val upstream: TransferStartedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferStartedCollector(collector))
    }
}
