/*
 * Defines every event the airtime home-page store can receive, covering the refill dialog, the
 * phone picker, recharging for oneself or another number, field edits and recharge outcomes. The
 * Requested objects carry no data, while the Started classes carry typed amount and number values.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore

import app.ephone.features.services.airtime.domain.ports.out.RechargeAirtimeResult
import airtime.flow.RechargeRecipient
import app.topup.amount.PhoneNumber
import app.topup.amount.RechargeAmount
import airtime.services.RechargeError
import redux.Event

sealed interface AirtimeHomePageEvent: Event
{
    object RefillDialogOpened: AirtimeHomePageEvent
    object RefillDialogDismissed: AirtimeHomePageEvent
    object RefillCalled: AirtimeHomePageEvent

    object RechargeMeRequested: AirtimeHomePageEvent

    data class RechargeMeStarted(
        val amount: RechargeAmount,
    ): AirtimeHomePageEvent

    object RechargeOtherRequested: AirtimeHomePageEvent

    data class RechargeOtherStarted(
        val phoneNumber: PhoneNumber,
        val amount: RechargeAmount,
    ): AirtimeHomePageEvent

    // The two outcome events wrap the error or result value as given, with no further mapping.
    data class RechargeFailed(val failure: RechargeError): AirtimeHomePageEvent
    data class RechargeSucceeded(val result: RechargeAirtimeResult): AirtimeHomePageEvent
    object RechargeValidationFailed: AirtimeHomePageEvent
    data class RechargeForChanged(val rechargeFor: RechargeRecipient): AirtimeHomePageEvent

    // Holds the raw, unparsed field text, unlike the typed PhoneNumber and RechargeAmount in the
    // Started events.
    data class PhoneNumberChanged(val number: String): AirtimeHomePageEvent
    data class AmountChanged(val amount: String): AirtimeHomePageEvent

    object PhoneSelectOpened: AirtimeHomePageEvent
    object PhoneSelectClosed: AirtimeHomePageEvent
}
