/*
 * Turns each TransferDismissed store event into one analytics LogEventCommand, in upstream order.
 * collect wraps the caller's collector and runs one upstream collection with it.
 */
package app.balance_transfer.store

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapTransferDismissedFlow(private val upstream: Flow<BalanceTransferStoreEvents.TransferDismissed>) :
    Flow<LogEventCommand> {
    suspend override fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MapTransferDismissedCollector<Any?>(collector))
    }
    class MapTransferDismissedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<BalanceTransferStoreEvents.TransferDismissed> {
        suspend override fun emit(value: BalanceTransferStoreEvents.TransferDismissed) {
            // Nothing is read from value: the parameter list is empty and every other argument is
            // a literal. Each dismissal therefore produces an equal command, and only the number
            // of dismissals reaches downstream.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                    "TransferDismissed",
                    "/BalanceTransferStoreEvents",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "balance-transfer"),
                    listOf<EventParam>(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
