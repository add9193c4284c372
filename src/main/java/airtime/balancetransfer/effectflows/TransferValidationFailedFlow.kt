/*
 * Turns whatever ValidationFailedFlow emits into log commands, one per event, through
 * TransferValidationFailedCollector.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferValidationFailedFlow(
    private val upstream: ValidationFailedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferValidationFailedCollector(collector))
    }
}
