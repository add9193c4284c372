package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionHistoryFailedFlow(
    private val upstream: RefreshTransactionHistoryFailedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each history refresh failure becomes exactly one analytics event.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransactionHistoryFailedCollector(collector))
    }
}
