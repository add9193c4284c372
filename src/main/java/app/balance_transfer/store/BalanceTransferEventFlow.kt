/*
 * Turns the filtered upstream into a flow of log commands. Each collect subscribes upstream once,
 * and each upstream item that reaches the collector becomes one LogEventCommand.
 */
package app.balance_transfer.store

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalanceTransferEventFlow(
    private val upstream: FilterIsInstanceFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            BalanceTransferEventCollector(collector = collector)
        )
    }
}
