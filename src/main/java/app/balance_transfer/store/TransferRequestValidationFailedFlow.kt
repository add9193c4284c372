/*
 * Filters a stream of balance transfer store events so that only TransferRequestValidationFailed
 * events reach the caller. Every collect call wraps the caller's collector in a new filter and
 * collects the upstream through it, so emissions keep their upstream order and no state is shared.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferRequestValidationFailedFlow(private val upstream: Flow<BalanceTransferStoreEvents>) :
    Flow<BalanceTransferStoreEvents.TransferRequestValidationFailed> {

    override suspend fun collect(collector: FlowCollector<BalanceTransferStoreEvents.TransferRequestValidationFailed>) {
        upstream.collect(TransferRequestValidationFailedCollector(collector))
    }

    internal class TransferRequestValidationFailedCollector(
        private val downstream: FlowCollector<BalanceTransferStoreEvents.TransferRequestValidationFailed>
    ) : FlowCollector<BalanceTransferStoreEvents> {

        override suspend fun emit(value: BalanceTransferStoreEvents) {
            // The type check also smart-casts the value, which lets it be passed to the narrower
            // downstream collector without an explicit cast.
            if (value is BalanceTransferStoreEvents.TransferRequestValidationFailed) {
                downstream.emit(value)
            }
        }
    }
}
