package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters all the events which are events of kind [TransferRequested]
 */
internal class TransferRequestedEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<AirtimeBalanceTransferEvent> {

    /**
     * Drops every event except TransferRequested; an exception from the downstream emit propagates
     * into upstream and stops it.
     */
    override suspend fun emit(event: AirtimeBalanceTransferEvent) {
        if (event is AirtimeBalanceTransferEvent.TransferRequested) {
            downstream.emit(event as T)
        }
    }
}
