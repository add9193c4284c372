/*
 * Turns whatever TransferRequestedEventFlow emits into log commands, one per event, through
 * TransferRequestedCollector.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestedFlow(
    private val upstream: TransferRequestedEventFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferRequestedCollector(collector))
    }
}
