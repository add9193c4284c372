package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator over an `upstream` flow which only emits the event of kind Opened
 */
internal class OpenedEventFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<AirtimeBalanceTransferEvent.Opened> {
    /**
     * Upstream is collected anew on every call; this suspends until upstream completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.Opened>) {
        upstream.collect(OpenedEventCollector(collector))
    }
}
