package app.balance_transfer.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps balance transfer store events into analytics log commands.
 */
class TransferStartedEventFlow(
    @JvmField val upstream: TransferStartedFlow
) : Flow<LogEventCommand> {

    /**
     * Wraps the downstream collector so each TransferStarted is emitted as one command, in
     * upstream order.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferStartedCollector(collector))
    }

    class TransferStartedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceTransferStoreEvents.TransferStarted> {

        override suspend fun emit(value: BalanceTransferStoreEvents.TransferStarted) {

            // The logged type is fixed here and differs from the class name, so renaming
            // TransferStarted leaves "BalanceTransferStarted" unchanged.
            val eventInfo = EventInfo(
                type = "BalanceTransferStarted",
                source = "/BalanceTransferStoreEvents",
                spec = "USER",
                version = 1,
                tags = listOf("telecom", "balance-transfer"),
                params = emptyList()
            )

            val command = LogEventCommand(
                eventInfo = eventInfo,
                async = true,
                null
            )

            collector.emit(command)
        }
    }
}
