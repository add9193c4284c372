/*
 * Each completed-transfer event from the upstream flow becomes one analytics log command. collect
 * wraps the downstream collector in TransferCompletedCollector and passes it to upstream.collect,
 * so every upstream emission goes through emit and out as a LogEventCommand. Nothing is buffered
 * or shared between collections, and each collect call makes its own upstream.collect call.
 */
package app.balance_transfer.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferCompletedEventFlow(
    @JvmField val upstream: TransferCompletedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferCompletedCollector(collector))
    }

    class TransferCompletedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceTransferStoreEvents.TransferCompleted> {

        /**
         * No field of the event is read, so every completed transfer produces an identical
         * command.
         */
        override suspend fun emit(value: BalanceTransferStoreEvents.TransferCompleted) {

            val eventInfo = EventInfo(
                "BalanceTransferCompleted",
                "/BalanceTransferStoreEvents",
                "USER",
                1,
                listOf("telecom", "balance-transfer", "success"),
                emptyList()
            )

            val command = LogEventCommand(
                eventInfo,
                true,
                null
            )

            collector.emit(command)
        }
    }
}
