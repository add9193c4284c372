/*
 * Suspend action that saves the edited profile with the form's signed-in account and, on success,
 * moves the controller to the next field at once, without consulting any account store. A failure
 * is logged and reported through a localized toast.
 */
package app.account.ui

import account.SignedInAccount
import account.Profile
import account.controllers.EditAccountPageController
import android.util.Log
import androidx.compose.runtime.MutableState
import app.ui.formatTemplate
import result.Result
import app.ui.common.DoToastEffect

class SaveAccountCompletionAction(
    private val viewModel: EditAccountPageController,
    private val inputState: MutableState<Profile>,
    private val formState: MutableState<SignedInAccount?>
) {
    suspend operator fun invoke() {
        val editedProfile = inputState.value
        val result = viewModel.saveAccount(editedProfile, formState.value)
        when (result) {
            is Result.Success -> {
                viewModel.onNextField()
            }

            is Result.Failure -> {
                Log.e("AccountSave", "Ex: ", result.error)
                val message = formatTemplate("app.account.saving_failed")
                // Toast length follows message length: fewer than 20 characters means short.
                DoToastEffect(message, isShort = message.length < 20)
            }
        }
    }
}
