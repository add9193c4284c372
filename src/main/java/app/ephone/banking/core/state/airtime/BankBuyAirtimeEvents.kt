/*
 * Defines the sealed set of redux events for the bank airtime-purchase flow. These cover config
 * loading, page changes, phone-number and amount edits, purchase requests, and the outcome of a
 * purchase. Each payload is carried as an immutable data class, and payload-free cases are
 * objects.
 */
package app.ephone.banking.core.state.airtime

import app.airtime.flow.BuyAirtimeRecipient
import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import app.telecom.sim.SimSubscription
import redux.Event

/**
 * Because it is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed interface BankBuyAirtimeEvents : Event {

    data class LoadConfigRequested(
        val configId: String
    ) : BankBuyAirtimeEvents

    data class ConfigChanged(
        val config: BankConfig
    ) : BankBuyAirtimeEvents

    object LoadFailed : BankBuyAirtimeEvents

    data class AccountChanged(
        val account: BankAccount
    ) : BankBuyAirtimeEvents

    data class AirtimeRechargeConfigChanged(
        val config: BankAirtimeRecharge
    ) : BankBuyAirtimeEvents

    data class ChangeCurrentPage(
        val page: BuyAirtimeRecipient
    ) : BankBuyAirtimeEvents

    /**
     * The amount stays as the raw entered text, and pin defaults to null. Unlike the others
     * variant, this one also carries the SIM subscription to use.
     */
    data class BuyForSelfRequested(
        val withSimSubscription: SimSubscription,
        val config: BankAirtimeRecharge,
        val selfPhoneNumber: String?,
        val amount: String,
        val pin: String? = null
    ) : BankBuyAirtimeEvents

    object ClosePhoneSelectorRequested : BankBuyAirtimeEvents

    data class OthersPhoneNumberChanged(
        val phoneNumber: String
    ) : BankBuyAirtimeEvents

    data class SelfPhoneNumberChanged(
        val phoneNumber: String
    ) : BankBuyAirtimeEvents

    object OpenPhoneSelectorRequested : BankBuyAirtimeEvents

    data class BuyForOthersRequested(
        val config: BankAirtimeRecharge,
        val othersPhoneNumber: String?,
        val amount: String,
        val pin: String? = null
    ) : BankBuyAirtimeEvents

    object ClearError : BankBuyAirtimeEvents

    object Reset : BankBuyAirtimeEvents

    data class AmountChanged(
        val amount: String
    ) : BankBuyAirtimeEvents

    /**
     * forSelf records which purchase path, self or others, the failure belongs to.
     */
    data class BuyAirtimeFailed(
        val forSelf: Boolean,
        val failure: BankError
    ) : BankBuyAirtimeEvents

    /**
     * Unlike the requests, amount here is a Float, and sentTo may be null.
     */
    data class AirtimeBoughtSuccessfully(
        val amount: Float,
        val currency: String,
        val sentTo: String?,
        val accountNumber: String,
        val sessionId: String,
        val ussdResponse: String
    ) : BankBuyAirtimeEvents
}
