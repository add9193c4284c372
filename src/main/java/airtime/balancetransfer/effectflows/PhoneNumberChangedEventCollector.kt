package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters all the events which are events of kind [PhoneNumberChanged]
 */
internal class PhoneNumberChangedEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<AirtimeBalanceTransferEvent> {

    /**
     * Only PhoneNumberChanged events reach downstream, in upstream order; other kinds are skipped
     * and collection continues.
     */
    override suspend fun emit(event: AirtimeBalanceTransferEvent) {
        if (event is AirtimeBalanceTransferEvent.PhoneNumberChanged) {
            downstream.emit(event as T)
        }
    }
}
