package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator over an `upstream` flow which only emits the event of kind [PhoneNumberChanged]
 */
internal class PhoneNumberChangedEventFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<AirtimeBalanceTransferEvent.PhoneNumberChanged> {
    /**
     * Wraps the collector on each call, so every collector gets its own filtered pass over
     * upstream, in order.
     */
    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.PhoneNumberChanged>) {
        upstream.collect(PhoneNumberChangedEventCollector(collector))
    }
}
