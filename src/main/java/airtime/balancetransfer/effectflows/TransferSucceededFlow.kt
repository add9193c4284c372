/*
 * Passes only TransferSucceeded events from an upstream balance transfer flow to a downstream
 * typed for that subtype. Each collect runs the upstream once through a new
 * TransferSucceededCollector, and events arrive in upstream order in the collecting coroutine.
 */
package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferSucceededFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<AirtimeBalanceTransferEvent.TransferSucceeded> {

    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.TransferSucceeded>) {
        // This call returns only when the upstream completes, or when an exception ends it,
        // including one thrown downstream.
        upstream.collect(TransferSucceededCollector(collector))
    }

    class TransferSucceededCollector(
        private val collector: FlowCollector<AirtimeBalanceTransferEvent.TransferSucceeded>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Only emit when the event is a TransferSucceeded
            if (value is AirtimeBalanceTransferEvent.TransferSucceeded) {
                collector.emit(value)
            }
        }
    }
}
