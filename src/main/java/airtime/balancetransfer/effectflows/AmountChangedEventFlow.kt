package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator over an `upstream` flow which only emits the event of kind [AmountChanged]
 */
internal class AmountChangedEventFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<AirtimeBalanceTransferEvent.AmountChanged> {

    /**
     * Completes when upstream completes; an exception from upstream or from the downstream
     * collector propagates out of this call.
     */
    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.AmountChanged>) {
        upstream.collect(AmountChangedEventCollector(collector))
    }
}
