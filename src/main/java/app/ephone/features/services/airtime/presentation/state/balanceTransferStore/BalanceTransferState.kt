/*
 * Defines the states of balance transfer: Idle before input begins, Input while the user edits the
 * fields, and Result holding the transfer outcome for a parsed phone number and amount.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import app.ephone.features.services.airtime.domain.ports.out.TransferBalanceResult
import optional.Loaded
import optional.Optional
import redux.State
import airtime.services.TransferError
import app.topup.amount.AirtimeBalanceTransferAmount
import app.topup.amount.AirtimeTransferError
import topup.PhoneNumber
import app.topup.amount.PhoneNumberError

sealed interface BalanceTransferState : State {
    object Idle : BalanceTransferState

    /**
     * Fields hold raw text, and the defaults start both validation failures as Loaded errors for
     * empty input, so a fresh Input already carries an empty-number and a missing-amount error.
     */
    data class Input(
        val phoneNumber: String = "",
        val amount: String = "",
        val phoneNumberValidationFailure: Optional<PhoneNumberError> =
            Loaded(PhoneNumberError.EmptyPhoneNumber),
        val amountValidationFailure: Optional<AirtimeTransferError> =
            Loaded(AirtimeTransferError.MissingAirtimeAmount),
        val isTransferring: Boolean = false,
        val hasSubmittedBefore: Boolean = false,
    ) : BalanceTransferState

    data class Result(
        val phoneNumber: PhoneNumber,
        val amount: AirtimeBalanceTransferAmount,
        val value: result.Result<TransferError, TransferBalanceResult>,
    ) : BalanceTransferState
}
