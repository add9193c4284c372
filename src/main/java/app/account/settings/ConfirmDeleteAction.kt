/*
 * Click callback that tells the controller deletion was confirmed, then hides the dialog by
 * clearing its flag.
 */
package app.account.settings

import androidx.compose.runtime.MutableState

class ConfirmDeleteAction(
    private val visibleState: MutableState<Boolean>,
    private val controller: AccountDetailController,
) : () -> Unit {
    override fun invoke() {
        controller.onDeleteConfirmed()
        visibleState.value = false
    }
}
