/*
 * Turns balance transfer store states into TransferState view models, either as a one-off snapshot
 * or as a flow that follows the store. getModel re-reads the store's current state on every call,
 * while getModelFlow maps each state the store emits. Both go through toViewState, which passes
 * Idle straight through and turns Input validation failures into messages. It also splits a Result
 * into Success, or into an Error whose text depends on the kind of transfer failure.
 */
package airtime.presenters

import airtime.services.TransferError
import airtime.services.UserError
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferState
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import app.topup.amount.AirtimeTransferError
import app.topup.amount.MyPhoneNumber
import app.topup.amount.PhoneNumberError
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import transfer.TransferState

class AirtimeBalanceTransferPresenter(
  private val store: BalanceTransferStore,
) : ModelPresenter.ModelSource<TransferState> {

  /**
   * A getter rather than a stored value, so each read asks the store again and does not return an
   * earlier snapshot.
   */
  private val state: BalanceTransferState
    get() = store.getCurrentState()

  override fun getModel(): TransferState = state.toViewState()

  override fun getModelFlow(): Flow<TransferState> = store.getStateFlow().map { it.toViewState() }

  companion object {
    fun BalanceTransferState.toViewState(): TransferState {
      return when (this) {
        is BalanceTransferState.Idle -> TransferState.Idle
        is BalanceTransferState.Input -> TransferState.Input(
          phoneNumber = phoneNumber,
          phoneNumberError = phoneNumberValidationFailure
            .map {
              // A present failure becomes a message, and orNull gives null when there is none;
              // takeIf then drops the message until the user has submitted once, so an untouched
              // form shows no errors.
              when (it) {
                PhoneNumberError.EmptyPhoneNumber -> "Phone Number Required!"
                PhoneNumberError.InvalidPhoneNumber -> "Invalid Phone Number!"
              }
            }
            .orNull()
            .takeIf { hasSubmittedBefore },
          amount = amount,
          amountError = amountValidationFailure
            .map {
              // Same pattern as the phone number: each amount failure gets its own message, hidden
              // until the first submission.
              when (it) {
                AirtimeTransferError.MissingAirtimeAmount -> "Amount Required!"
                AirtimeTransferError.UnparsableAirtimeAmount -> "Invalid Amount!"
                AirtimeTransferError.AirtimeAmountTooLarge -> "Amount too large!"
                AirtimeTransferError.AirtimeAmountTooSmall -> "Minimum amount should be 1!"
              }
            }
            .orNull()
            .takeIf { hasSubmittedBefore },
          isTransferring = isTransferring
        )
        is BalanceTransferState.Result -> when (val state = value) {
          is result.Result.Success -> TransferState.Success(
            transferredAmount = amount.value,
            transferredToPhone = MyPhoneNumber.toLocalFormat(phoneNumber.value),
          )
          is result.Result.Failure -> {
            // Receiver problems name the target number in local format, while sender problems
            // refer to the user's own account.
            val errorMessage = when (val error = state.error) {
              is TransferError.SelfTransfer -> "You cannot transfer to your own account!"
              is TransferError.IOError -> "Connection Problem, Please make sure you are connected to the internet!"
              is TransferError.OtherError -> "Unknown Problem, Please try again later!"
              is TransferError.ReceiverFailure -> when (error.receiverError) {
                UserError.UserBanned -> "Sending to ${MyPhoneNumber.toLocalFormat(phoneNumber.value)} is forbidden!"
                UserError.UserNotFound -> "${MyPhoneNumber.toLocalFormat(phoneNumber.value)} is not registered yet!"
              }
              is TransferError.InsufficientBalance -> "You don't have enough balance, Please refill your balance first!"
              is TransferError.SenderFailure -> when (error.senderError) {
                UserError.UserBanned -> "Your account is blocked! , Contact us for more info"
                UserError.UserNotFound -> "Unknown account, Please contact us!"
              }
            }
            TransferState.Error(errorMessage = errorMessage)
          }
        }
      }
    }
  }
}
