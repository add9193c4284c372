/*
 * Models which transfer dialog is shown: Idle shows none, Input carries raw field text with
 * optional per-field errors and a transferring flag, and Success and Error carry the outcome.
 */
package transfer

import app.ui.common.StateListener

sealed interface TransferState : StateListener {
    object Idle : TransferState
    data class Input(
        val phoneNumber: String,
        val phoneNumberError: String?,

        val amount: String,
        val amountError: String?,

        val isTransferring: Boolean
    ) : TransferState

    data class Success(
        val transferredAmount: Double,
        val transferredToPhone: String,
    ) : TransferState

    data class Error(
        val errorMessage: String,
    ) : TransferState
}
