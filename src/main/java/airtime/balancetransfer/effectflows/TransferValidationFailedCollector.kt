/*
 * Records each failed transfer validation as one analytics command with no parameters and sends it
 * downstream. Its tag list ends in "failure", which keeps it apart from the request event.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

class TransferValidationFailedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // A non-TransferValidationFailed event makes this cast throw ClassCastException.
        value as AirtimeBalanceTransferEvent.TransferValidationFailed
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "/AirtimeBalanceTransferEvent",
                    "TransferValidationFailed",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "transfer", "failure"),
                    listOf()
                ),
                true,
                null
            )
        )
    }
}
