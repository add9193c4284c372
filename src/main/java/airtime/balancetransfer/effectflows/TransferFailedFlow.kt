/*
 * Narrows a stream of balance transfer events to its TransferFailed events and drops every other
 * subtype. Each collect call runs the upstream anew through a fresh TransferFailedCollector, so no
 * state is shared between collections.
 */
package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferFailedFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<AirtimeBalanceTransferEvent.TransferFailed> {

    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.TransferFailed>) {
        upstream.collect(TransferFailedCollector(collector))
    }

    class TransferFailedCollector(
        private val collector: FlowCollector<AirtimeBalanceTransferEvent.TransferFailed>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Only forward events of type TransferFailed
            if (value is AirtimeBalanceTransferEvent.TransferFailed) {
                // Forwarding suspends until the downstream has handled the event, so the upstream
                // waits on it.
                collector.emit(value)
            }
        }
    }
}
