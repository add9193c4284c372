package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters all the events which are events of kind [Opened]
 */
internal class OpenedEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<AirtimeBalanceTransferEvent> {

    /**
     * Events of other kinds are dropped without suspending; only Opened events wait on the
     * downstream emit.
     */
    override suspend fun emit(event: AirtimeBalanceTransferEvent) {
        if (event is AirtimeBalanceTransferEvent.Opened) {
            downstream.emit(event as T)
        }
    }
}
