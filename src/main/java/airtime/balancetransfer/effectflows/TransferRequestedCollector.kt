package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // Only TransferRequested may arrive; any other subtype throws ClassCastException and ends
        // collection.
        value as AirtimeBalanceTransferEvent.TransferRequested
        // No params are logged; the extra "request" tag is the only thing marking this step.
        collector.emit(
            LogEventCommand(
                info = EventInfo(
                    eventPath = "/AirtimeBalanceTransferEvent",
                    eventName = "TransferRequested",
                    messageType = "UNKNOWN",
                    version = 1,
                    tags = listOf("service", "airtime", "transfer", "request"),
                    params = listOf()
                ),
                true,
                null
            )
        )
    }
}
