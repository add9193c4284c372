/*
 * Relays the balance transfer input screen's callbacks to the balance transfer store as events,
 * with one dispatch per callback and no local state.
 */
package callbacks

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import transfer.TransferInputListener

class BalanceTransferCallbacks(private val store: BalanceTransferStore) : TransferInputListener {
    /**
     * Phone and amount edits are passed through as raw strings, with no checks at this level.
     */
    override fun onPhoneChanged(phone: String) {
        store.dispatch(AirtimeBalanceTransferEvent.PhoneNumberChanged(phone))
    }

    override fun onAmountChanged(amount: String) {
        store.dispatch(AirtimeBalanceTransferEvent.AmountChanged(amount))
    }

    override fun onDismiss() {
        store.dispatch(AirtimeBalanceTransferEvent.TransferRequested)
    }

    override fun onSubmit() {
        store.dispatch(AirtimeBalanceTransferEvent.Closed)
    }

    override fun onClear() {
        store.dispatch(AirtimeBalanceTransferEvent.Opened)
    }
}
