/*
 * Defines the closed set of events for the buy-airtime flow, each also an Event. They cover
 * loading the config and account, buying for self or others, editing the amount and phone numbers,
 * showing the phone selector, switching pages, success and failure results, and resetting. Because
 * the interface is sealed, a `when` over these events can be exhaustive.
 */
package app.ephone.wallet.core.state.airtime

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletConfig
import app.telecom.sim.SimSubscription
import redux.Event
import app.wallet.result.WalletError
import viewmodel.AirtimeRecipient

sealed interface WalletBuyAirtimeEvents : Event {
    data class LoadConfigRequested(val configId: String) : WalletBuyAirtimeEvents
    data class ConfigChanged(val config: WalletConfig) : WalletBuyAirtimeEvents
    data class AccountChanged(val account: WalletAccount) : WalletBuyAirtimeEvents
    data class AirtimeRechargeConfigChanged(val config: WalletAirtimeRecharge) : WalletBuyAirtimeEvents
    object LoadFailed : WalletBuyAirtimeEvents
    /**
     * Buying for self needs a SIM subscription. The amount stays a raw string, and the pin
     * defaults to null when it is not given.
     */
    data class BuyForSelfRequested(val withSimSubscription: SimSubscription, val config: WalletAirtimeRecharge, val selfPhoneNumber: String?, val amount: String, val pin: String? = null) : WalletBuyAirtimeEvents
    data class BuyForOthersRequested(val config: WalletAirtimeRecharge, val othersPhoneNumber: String?, val amount: String, val pin: String? = null) : WalletBuyAirtimeEvents
    data class AmountChanged(val amount: String) : WalletBuyAirtimeEvents
    /**
     * forSelf tells which recipient the failure belongs to. BuyAirtimeFailedAction sends false
     * with WalletError.Cancelled.
     */
    data class BuyAirtimeFailed(val forSelf: Boolean, val failure: WalletError) : WalletBuyAirtimeEvents
    /**
     * Success carries the amount as a Float, unlike the string amounts in the requests. sentTo may
     * be null.
     */
    data class AirtimeBoughtSuccessfully(
        val amount: Float,
        val currency: String,
        val sentTo: String?,
        val accountNumber: String,
        val accountId: String,
        val sessionId: String,
        val ussdResponse: String,
    ) : WalletBuyAirtimeEvents
    object ClearError : WalletBuyAirtimeEvents
    object Reset : WalletBuyAirtimeEvents
    object OpenPhoneSelectorRequested : WalletBuyAirtimeEvents
    object ClosePhoneSelectorRequested : WalletBuyAirtimeEvents
    data class SelfPhoneNumberChanged(val phoneNumber: String) : WalletBuyAirtimeEvents
    data class OthersPhoneNumberChanged(val phoneNumber: String) : WalletBuyAirtimeEvents
    data class ChangeCurrentPage(val page: AirtimeRecipient): WalletBuyAirtimeEvents
}
