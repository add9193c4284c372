package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator over an `upstream` flow which only emits the event of kind [TransferRequested]
 */
class TransferRequestedEventFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<AirtimeBalanceTransferEvent.TransferRequested> {

    /**
     * Upstream runs in the caller's coroutine, so a slow downstream slows upstream too; nothing is
     * buffered between them.
     */
    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.TransferRequested>) {
        upstream.collect(TransferRequestedEventCollector(collector))
    }
}
