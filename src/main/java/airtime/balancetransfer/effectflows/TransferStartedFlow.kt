/*
 * Filters balance transfer events down to TransferStartedAirtime ones and gives the flow that
 * narrower type. No state is kept: each collection wraps the downstream collector in a new
 * TransferStartedCollector and runs the upstream once, in the collector's coroutine.
 */
package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferStartedFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<AirtimeBalanceTransferEvent.TransferStartedAirtime> {

    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.TransferStartedAirtime>) {
        upstream.collect(TransferStartedCollector(collector))
    }

    class TransferStartedCollector(
        private val collector: FlowCollector<AirtimeBalanceTransferEvent.TransferStartedAirtime>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        /**
         * Events of any other subtype return without emitting anything. Forwarded events keep
         * their upstream order.
         */
        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Check if the event is of type TransferStartedAirtime
            if (value is AirtimeBalanceTransferEvent.TransferStartedAirtime) {
                // Forward the TransferStartedAirtime event
                collector.emit(value)
            }
        }
    }
}
