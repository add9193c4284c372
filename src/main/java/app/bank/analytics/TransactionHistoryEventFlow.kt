/*
 * Maps each value from a TransactionHistoryFilterFlow into one analytics LogEventCommand for
 * TransactionHistoryUpdated, marked for Firebase logging with no custom Firebase name. Collecting
 * it collects the source through a private emitter, so commands keep source order and each emit
 * waits on the downstream collector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data flow for transaction history events.
 */
class TransactionHistoryEventFlow(
    private val source: TransactionHistoryFilterFlow
) : Flow<LogEventCommand> {


    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(TransactionHistoryEventEmitter(collector))
    }

    private class TransactionHistoryEventEmitter<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every upstream value must be a TransactionHistoryUpdated; anything else throws
            // ClassCastException and stops collection.
            value as BankEvents.Home.TransactionHistoryUpdated
            val event = EventInfo(
                name = "TransactionHistoryUpdated",
                group = "/bank",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "home"),
                params = emptyList()
            )
            collector.emit(LogEventCommand(eventInfo = event, logToFirebase = true, firebaseEventName = null))
        }
    }
}
