/*
 * Defines the events of the airtime balance transfer dialog. Opened, Closed and the two field
 * edits carry raw text. TransferRequested asks for validation, which the effect handler answers
 * with either TransferValidationFailed or TransferStartedAirtime, carrying the parsed phone number
 * and amount. The transfer then ends in TransferSucceeded or TransferFailed, which repeat those
 * values and add the port's result or error.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import app.ephone.features.services.airtime.domain.ports.out.TransferBalanceResult
import redux.Event
import airtime.services.TransferError
import app.topup.amount.AirtimeBalanceTransferAmount
import topup.PhoneNumber

sealed interface AirtimeBalanceTransferEvent : Event {
    object Opened : AirtimeBalanceTransferEvent
    object Closed : AirtimeBalanceTransferEvent

    data class AmountChanged(
        val amount: String,
    ) : AirtimeBalanceTransferEvent

    data class PhoneNumberChanged(
        val number: String,
    ) : AirtimeBalanceTransferEvent

    object TransferRequested : AirtimeBalanceTransferEvent
    object TransferValidationFailed : AirtimeBalanceTransferEvent
    data class TransferStartedAirtime(
        val phoneNumber: PhoneNumber,
        val amount: AirtimeBalanceTransferAmount,
    ) : AirtimeBalanceTransferEvent

    data class TransferSucceeded(
        val phoneNumber: PhoneNumber,
        val amount: AirtimeBalanceTransferAmount,
        val result: TransferBalanceResult,
    ) : AirtimeBalanceTransferEvent

    data class TransferFailed(
        val phoneNumber: PhoneNumber,
        val amount: AirtimeBalanceTransferAmount,
        val failure: TransferError,
    ) : AirtimeBalanceTransferEvent
}
