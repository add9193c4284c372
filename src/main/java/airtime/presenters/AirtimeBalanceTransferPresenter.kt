package airtime.presenters

import airtime.services.TransferError
import airtime.services.UserError
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferState
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import app.topup.amount.MyPhoneNumber
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.map
import transfer.TransferState

class AirtimeBalanceTransferPresenter(
  private val store: BalanceTransferStore,
) : ModelPresenter.ModelSource {

  /**
   * Read from the store on every access, never cached.
   */
  private val state: BalanceTransferState
    get() = store.getCurrentState()

  override fun getModel() = state.toViewState()

  /**
   * Each store emission is mapped again to a view state.
   */
  override fun getModelFlow() = store.getStateFlow().map { it.toViewState() }

  companion object {
    fun BalanceTransferState.toViewState(): TransferState {
      // Validation messages stay null until the user has submitted once, so fresh input shows no
      // errors.
      return when (this) {
        is BalanceTransferState.Idle -> TransferState.Idle
        is BalanceTransferState.Input -> TransferState.Input(
          validPhoneNumber = phoneNumber,
          phoneNumberFailureMessage = phoneNumberValidationFailure
            .mapNullable { "" }
            .getValueOrNull()
            .takeIf { hasSubmittedBefore },
          validAmount = amount,
          amountFailureMessage = amountValidationFailure
            .mapNullable { "it.message" }
            .getValueOrNull()
            .takeIf { hasSubmittedBefore },
          submittable = isTransferring
        )
        is BalanceTransferState.Result -> when (val state = value) {
          is results.Result.Success<*> -> TransferState.Success(
            amount = amount,
            phoneNumber = MyPhoneNumber.toLocalFormat(phoneNumber),
          )
          is results.Result.Failure<TransferError> -> {
            // Used as an expression, so every TransferError and UserError case needs a message;
            // adding one fails to compile until it is handled here.
            val errorMessage = when (val error = state.error) {
              is TransferError.SelfTransfer -> "You cannot transfer to your own account!"
              is TransferError.IOError -> "Connection Problem, Please make sure you are connected to the internet!"
              is TransferError.OtherError -> "Unknown Problem, Please try again later!"
              is TransferError.ReceiverFailure -> when (error.receiverError) {
                // Receiver failures name the target number in local format; sender failures below
                // refer to the user's own account.
                UserError.UserBanned -> "Sending to ${MyPhoneNumber.toLocalFormat(phoneNumber)} is forbidden!"
                UserError.UserNotFound -> "${MyPhoneNumber.toLocalFormat(phoneNumber)} is not registered yet!"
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
