/*
 * Picks the TransferValidationFailed events out of the balance transfer event stream and hands
 * them downstream with the narrower type. Collecting builds a fresh ValidationFailedCollector
 * around the downstream collector and collects the upstream with it, so two collections each run
 * the upstream separately.
 */
package airtime.balancetransfer.effectflows

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationFailedFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<AirtimeBalanceTransferEvent.TransferValidationFailed> {

    override suspend fun collect(collector: FlowCollector<AirtimeBalanceTransferEvent.TransferValidationFailed>) {
        // An empty upstream, or one with no validation failures, completes without emitting
        // anything.
        upstream.collect(ValidationFailedCollector(collector))
    }

    class ValidationFailedCollector(
        private val collector: FlowCollector<AirtimeBalanceTransferEvent.TransferValidationFailed>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Check if the event is of type TransferValidationFailed
            if (value is AirtimeBalanceTransferEvent.TransferValidationFailed) {
                // Forward the TransferValidationFailed event
                collector.emit(value)
            }
        }
    }
}
