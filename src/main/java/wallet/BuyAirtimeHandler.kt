/*
 * Turns buy-airtime callbacks into events on the airtime view model. Input changes are forwarded
 * directly. The two purchase methods read the selected config, phone number and amount from the
 * model's current state. A purchase does nothing when no config is selected, and buying for
 * yourself also needs a current SIM subscription.
 */
package wallet

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import app.data.PhoneNormalizer
import viewmodel.WalletBuyAirtimeViewModel

class BuyAirtimeHandler(
    private val navigationStore: NavigationStore,
    private val airtimeStore: WalletBuyAirtimeViewModel,
    fetchPhoneNumberStore: FetchPhoneNumberStore,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
) : BuyAirtimeActions {
    /**
     * The navigation pop happens before the airtime state is reset.
     */
    override fun onBack() {
        navigationStore.pop()
        airtimeStore.dispatch(WalletBuyAirtimeEvents.Reset)
    }

    override fun onAmountChanged(amount: String) {
        airtimeStore.dispatch(WalletBuyAirtimeEvents.AmountChanged(amount))
    }

    override fun onRechargeConfigChanged(config: WalletAirtimeRecharge) {
        airtimeStore.dispatch(WalletBuyAirtimeEvents.AirtimeRechargeConfigChanged(config))
    }

    override fun onOpenPhoneSelector() {
        airtimeStore.dispatch(WalletBuyAirtimeEvents.OpenPhoneSelectorRequested)
    }

    override fun onClosePhoneSelector() {
        airtimeStore.dispatch(WalletBuyAirtimeEvents.ClosePhoneSelectorRequested)
    }

    /**
     * After normalizing and trimming, every "+251" or "+250" in the number is replaced with "0".
     * For example, "+251911223344" becomes "0911223344", provided normalization keeps the plus
     * sign.
     */
    override fun onOthersPhoneNumberChanged(phoneNumber: String) {
        airtimeStore.dispatch(
            WalletBuyAirtimeEvents.OthersPhoneNumberChanged(
                phoneNumber = PhoneNormalizer.normalizeNumber(phoneNumber)
                    .trim()
                    .replace("+251", "0")
                    .replace("+250", "0")
            ),
        )
    }

    override fun onBuyForOthers() {
        // Returns without dispatching when no airtime config is selected. The other number and the
        // amount are sent exactly as stored, with no checks here.
        val selectedAirtimeConfig = airtimeStore.currentState.selectedAirtimeConfig.valueOrNull()
            ?: return
        val phoneNumber = airtimeStore.currentState.otherPhoneNumber

        val amount = airtimeStore.currentState.amount

        airtimeStore.dispatch(
            WalletBuyAirtimeEvents.BuyForOthersRequested(
                config = selectedAirtimeConfig,
                othersPhoneNumber = phoneNumber,
                amount = amount,
            ),
        )
    }

    override fun onBuyForSelf() {
        val selectedAirtimeConfig = airtimeStore.currentState.selectedAirtimeConfig.valueOrNull()
            ?: return

        // A blank self number is sent on as null rather than as an empty string.
        val phoneNumber = airtimeStore.currentState.selfPhoneNumber
        val amount = airtimeStore.currentState.amount

        // Without a current SIM subscription, the purchase is dropped silently, even if a config
        // is selected.
        val subscription = simSubscriptionSwitcherStore.currentSubscription.valueOrNull()
            ?: return
        airtimeStore.dispatch(
            WalletBuyAirtimeEvents.BuyForSelfRequested(
                withSimSubscription = subscription,
                config = selectedAirtimeConfig,
                selfPhoneNumber = phoneNumber.takeIf { it.isNotBlank() },
                amount = amount,
            ),
        )
    }
}
