/*
 * Turns each airtime home page UI callback into one event on the home page store and keeps no
 * state of its own, so all logic and ordering live in that store. Text edits pass the raw string
 * through unchecked. The phone selector and the refill dialog each have an open and a close
 * callback, and these map to separate events that the store must pair up. The one exception is the
 * balance transfer entry, which goes to its own store instead.
 */
package callbacks

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import app.ephone.navigation.state.NavigationStore
import airtime.flow.AirtimeHomePageStore
import airtime.flow.RechargeRecipient
import airtimehomepage.AirtimeHomePageController

class AirtimeHomeCallbacks(
    private val store: AirtimeHomePageStore,
    navigationStore: NavigationStore,
    private val airtimeBalanceTransferStore: BalanceTransferStore
) : AirtimeHomePageController {
    /**
     * The text is forwarded exactly as typed; any parsing or validation happens in the store.
     */
    override fun onAmountChanged(amount: String) {
        store.dispatch(AirtimeHomePageEvent.AmountChanged(amount))
    }

    override fun onRechargeMeRequested() {
        store.dispatch(AirtimeHomePageEvent.RechargeMeRequested)
    }

    override fun onRechargeOtherRequested() {
        store.dispatch(AirtimeHomePageEvent.RechargeOtherRequested)
    }

    override fun onRechargeForChanged(recipient: RechargeRecipient) {
        store.dispatch(AirtimeHomePageEvent.RechargeForChanged(recipient))
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        store.dispatch(AirtimeHomePageEvent.PhoneNumberChanged(number = phoneNumber))
    }

    override fun onPhoneSelectOpened() {
        store.dispatch(
            AirtimeHomePageEvent.PhoneSelectOpened
        )
    }

    override fun onPhoneSelectClosed() {
        store.dispatch(
            AirtimeHomePageEvent.PhoneSelectClosed
        )
    }

    /**
     * This dispatches to the balance transfer store, not the home page store, so this call leaves
     * the home page state untouched.
     */
    override fun onOpenBalanceTransfer() {
        airtimeBalanceTransferStore.dispatch(AirtimeBalanceTransferEvent.Opened)
    }

    override fun onRefillDialogOpened() {
        store.dispatch(
            AirtimeHomePageEvent.RefillDialogOpened
        )
    }

    override fun onRefillDialogDismissed() {
        store.dispatch(
            AirtimeHomePageEvent.RefillDialogDismissed
        )
    }

    // The refill dialog's call button: the effects open the dialer on the refill number.
    override fun onRefillCalled() {
        store.dispatch(AirtimeHomePageEvent.RefillCalled)
    }


}
