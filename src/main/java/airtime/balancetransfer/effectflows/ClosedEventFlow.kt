package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator over an `upstream` flow which only emits the event of kind [Closed]
 */
internal class ClosedEventFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<AirtimeBalanceTransferEvent.Closed> {
    /**
     * Each collect subscribes to upstream again and returns only when upstream completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.Closed>) {
        upstream.collect(ClosedEventCollector(collector))
    }
}
