package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters all the events which are events of kind [Closed]
 */
internal class ClosedEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<AirtimeBalanceTransferEvent> {

    /**
     * Non-Closed events return at once; the cast cannot fail because only Closed events pass the
     * check.
     */
    override suspend fun emit(event: AirtimeBalanceTransferEvent) {
        if (event is AirtimeBalanceTransferEvent.Closed) {
            downstream.emit(event as T)
        }
    }
}
