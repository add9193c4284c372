/*
 * Suspend action that saves the edited profile together with the form's signed-in account through
 * the controller. On success it calls retryFor(50) with a block reading the store's processing
 * flag. It then advances to the next field only if the store is no longer processing. On failure
 * it logs the error and shows a localized toast.
 */
package app.account.ui

import account.SignedInAccount
import account.Profile
import account.controllers.EditAccountPageController
import android.util.Log
import androidx.compose.runtime.MutableState
import app.ephone.feature.account.state.account.AccountStore
import app.ui.formatTemplate
import result.Result
import app.ui.common.DoToastEffect
import app.data.retryFor

class SaveAccountAction(
    private val viewModel: EditAccountPageController,
    private val inputState: MutableState<Profile>,
    private val formState: MutableState<SignedInAccount?>,
    private val account: AccountStore
) {
    suspend operator fun invoke() {
        val editedProfile = inputState.value
        val result = viewModel.saveAccount(editedProfile, formState.value)
        when (result) {
            is Result.Success -> {
                retryFor(50) {
                    account.currentState.isProcessing
                }
                // Re-checked after retryFor, so if the store is still processing the form stays on
                // the current field.
                if (!account.currentState.isProcessing) {
                    viewModel.onNextField()
                }
            }

            is Result.Failure -> {
                Log.e("AccountSave", "Ex: ", result.error)
                val message = formatTemplate("app.account.saving_failed")
                // A message under 20 characters gets a short toast; one of 25 characters gets the
                // longer one.
                DoToastEffect(message, isShort = message.length < 20)
            }
        }
    }
}
