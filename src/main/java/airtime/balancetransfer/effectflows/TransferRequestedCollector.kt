/*
 * Logs each transfer request as one analytics command with no parameters, passing it on to the
 * wrapped collector. Its tag list carries an extra "request" entry that the amount and number
 * events lack.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // Any event other than TransferRequested makes this cast throw ClassCastException.
        value as AirtimeBalanceTransferEvent.TransferRequested
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "/AirtimeBalanceTransferEvent",
                    "TransferRequested",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "transfer", "request"),
                    listOf()
                ),
                true,
                null
            )
        )
    }
}
