/*
 * Each upstream started-transfer event becomes one LogEventCommand. collect hands upstream a
 * TransferStartedCollector that wraps the downstream collector, and its emit builds a fixed
 * EventInfo and forwards the command.
 */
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

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Every collect call starts a separate upstream collection with a new wrapper around the
        // given collector.
        upstream.collect(TransferStartedCollector(collector))
    }

    class TransferStartedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceTransferStoreEvents.TransferStarted> {

        /**
         * The tag list has only two entries, with no outcome tag like the success or failure tags
         * in the sibling flows, and no field of the event is read.
         */
        override suspend fun emit(value: BalanceTransferStoreEvents.TransferStarted) {

            val eventInfo = EventInfo(
                "BalanceTransferStarted",
                "/BalanceTransferStoreEvents",
                "USER",
                1,
                listOf("telecom", "balance-transfer"),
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
