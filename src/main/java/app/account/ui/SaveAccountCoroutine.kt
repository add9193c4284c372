/*
 * Passes the current profile and account values to controller.saveAccount and branches on the
 * returned Result.
 */
package app.account.ui

import account.SignedInAccount
import account.Profile
import account.controllers.EditAccountPageController
import android.util.Log
import androidx.compose.runtime.MutableState
import app.ui.LocalizationKt
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import result.Result

/**
 * Saves the account profile; on success moves to the next field, on failure logs the error and shows a toast.
 */
suspend fun saveAccountCoroutine(
    controller: EditAccountPageController,
    stateHolder: MutableState<Profile>,
    accountState: MutableState<SignedInAccount?>,
) {
    // Reads both states at call time, so callers must store their edits in the states before
    // calling.
    val result = controller.saveAccount(stateHolder.value, accountState.value)
    when (result) {
        is Result.Success -> {
            controller.onNextField()
        }
        is Result.Failure -> {
            Log.e("AccountSave", "Ex: ", result.error)
            val errorMessage = LocalizationKt.formatTemplate("app.account.saving_failed", emptyMap())
            // Messages shorter than 20 characters count as short, so a 12-character message gives
            // true and a 25-character one gives false.
            val isShort = errorMessage.length < 20
            // The toast runs on the main dispatcher in GlobalScope, apart from the caller's
            // coroutine, so this function returns without waiting for it.
            GlobalScope.launch(Dispatchers.Main) {
                DoToastEffect(errorMessage, isShort)
            }
        }
    }
}
