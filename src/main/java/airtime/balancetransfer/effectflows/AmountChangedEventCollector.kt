package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters all the events which are events of kind [AmountChanged]
 */
internal class AmountChangedEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<AirtimeBalanceTransferEvent> {

    /**
     * Downstream backpressure applies only to AmountChanged events; other kinds are ignored and
     * upstream continues immediately.
     */
    override suspend fun emit(event: AirtimeBalanceTransferEvent) {
        if (event is AirtimeBalanceTransferEvent.AmountChanged) {
            downstream.emit(event as T)
        }
    }
}
