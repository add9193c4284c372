/*
 * Validation-failure events become analytics log commands through a wrapped downstream collector.
 * collect passes a TransferRequestValidationFailedCollector to upstream, and its emit builds one
 * LogEventCommand per event and forwards it. The shape matches the completed-transfer flow except
 * for the event name, the "UNKNOWN" third argument and the "failure" tag.
 */
package app.balance_transfer.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestValidationFailedEventFlow(
    @JvmField val upstream: TransferRequestValidationFailedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferRequestValidationFailedCollector(collector))
    }

    class TransferRequestValidationFailedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceTransferStoreEvents.TransferRequestValidationFailed> {

        /**
         * Nothing from the failed event itself is copied into the command, so each failure is
         * logged identically.
         */
        override suspend fun emit(value: BalanceTransferStoreEvents.TransferRequestValidationFailed) {

            val eventInfo = EventInfo(
                "TransferRequestValidationFailed",
                "/BalanceTransferStoreEvents",
                "UNKNOWN",
                1,
                listOf("telecom", "balance-transfer", "failure"),
                emptyList()
            )

            val command = LogEventCommand(
                eventInfo,
                true,
                null
            )

            // This suspends until downstream accepts the command, so the upstream emission waits
            // on it.
            collector.emit(command)
        }
    }
}
