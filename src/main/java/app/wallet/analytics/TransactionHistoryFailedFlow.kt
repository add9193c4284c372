/*
 * On each collect, this cold flow narrows the upstream to RefreshTransactionHistoryFailed items
 * and routes them through a new TransactionHistoryFailedCollector, so subscribers get one
 * LogEventCommand per failure event.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.filterIsInstance
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionHistoryFailedFlow(
    private val upstream: RefreshTransactionHistoryFailedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<WalletEvents.Home.RefreshTransactionHistoryFailed>().collect(TransactionHistoryFailedCollector(collector))
    }
}
