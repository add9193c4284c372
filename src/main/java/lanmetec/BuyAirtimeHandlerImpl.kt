/*
 * Bridges airtime screen intents to the airtime store, reading its current state to build purchase
 * events. Both buy methods return without dispatching when no recharge config is selected. Buying
 * for self also needs a current SIM subscription and otherwise dispatches a failure. Reset pops
 * navigation before clearing the store, and a typed number for others is normalized before it is
 * stored.
 */
package lanmetec

import app.airtime.flow.BankBuyAirtimeStore
import app.airtime.flow.BuyAirtimeRecipient
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import phonenumber.normalize as normalizePhoneNumber
import app.bank.ussd.InvalidPhoneNumber

class BuyAirtimeHandlerImpl(
    private val navigationStore: NavigationStore,
    private val airtimeStore: BankBuyAirtimeStore,
    fetchPhoneNumberStore: FetchPhoneNumberStore,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore
) : BuyAirtimeHandler {

    override fun buyForOthers() {

        // The elvis return exits silently when no config is selected, so no event and no failure
        // is sent.
        val selectedConfig = airtimeStore.currentState.selectedAirtimeConfig.getOrNull() ?: return
        // The stored number and amount are sent as they are; no check on either happens here.
        val phoneNumber = airtimeStore.currentState.otherPhoneNumber
        val amount = airtimeStore.currentState.amount

        airtimeStore.dispatch(
            BankBuyAirtimeEvents.BuyForOthersRequested(
                config = selectedConfig,
                othersPhoneNumber = phoneNumber,
                amount = amount
            )
        )
    }

    override fun reset() {
        // The screen is popped first, then Reset is sent, so the store is cleared after the
        // navigation change is requested.
        this@BuyAirtimeHandlerImpl.navigationStore.pop()
        airtimeStore.dispatch(BankBuyAirtimeEvents.Reset)
    }

    override fun onOthersPhoneNumberChanged(phoneNumber: String) {
        // Normalizes first and trims the result, so the store receives only the normalized form
        // and never the raw typed text.
        val phoneNumberOnly = phoneNumber.normalizePhoneNumber().trim()
        airtimeStore.dispatch(BankBuyAirtimeEvents.OthersPhoneNumberChanged(phoneNumberOnly))
    }

    override fun openPhoneSelector() {
        airtimeStore.dispatch(BankBuyAirtimeEvents.OpenPhoneSelectorRequested)
    }

    override fun closePhoneSelector() {
        airtimeStore.dispatch(BankBuyAirtimeEvents.ClosePhoneSelectorRequested)
    }

    override fun onAmountChanged(amount: String) {
        airtimeStore.dispatch(BankBuyAirtimeEvents.AmountChanged(amount = amount))
    }

    override fun changePage(recipient: BuyAirtimeRecipient?) {
        airtimeStore.dispatch(BankBuyAirtimeEvents.ChangeCurrentPage(recipient ?: return))
    }

    override fun buyForSelf() {

        val selectedConfig = airtimeStore.currentState.selectedAirtimeConfig.getOrNull() ?: return

        val selfPhoneNumber = airtimeStore.currentState.selfPhoneNumber
        val amount = airtimeStore.currentState.amount
        // The subscription is read only after a config is known to be selected, so a missing
        // config wins over a missing SIM.
        val simSubscription = simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()
        if (simSubscription != null) {
            airtimeStore.dispatch(
                BankBuyAirtimeEvents.BuyForSelfRequested(
                    withSimSubscription = simSubscription,
                    config = selectedConfig,
                    selfPhoneNumber = if (!selfPhoneNumber.isBlank()) selfPhoneNumber else null,
                    amount = amount
                )
            )
        } else {
            // With no subscription no purchase is attempted; a for-self failure with
            // InvalidPhoneNumber is dispatched instead.
            airtimeStore.dispatch(BankBuyAirtimeEvents.BuyAirtimeFailed(forSelf = true, failure = InvalidPhoneNumber))
        }
    }

    override fun onConfigChanged(config: BankAirtimeRecharge) {
        airtimeStore.dispatch(BankBuyAirtimeEvents.AirtimeRechargeConfigChanged(config))
    }
}
