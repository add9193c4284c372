/*
 * Shows a modal confirmation dialog before asking the controller to start account deletion. The
 * caller owns the visible flag. The dialog only ever clears it, whether it is dismissed from
 * outside, cancelled or confirmed.
 */
package app.account.settings

import app.balance.ui.ConfirmDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.DoToastEffect
import app.ui.common.ModalDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.localizeComposable

internal class DeletionRequestVisibility(private val visible: MutableState<Boolean>, private val viewModel: AccountDetailController) {
    @Composable
    operator fun invoke() {
        ModalDialog({ visible.value = false }) {
            ConfirmDialog(
                localizeComposable("app.are_you_sure", null),
                localizeComposable("app.account.deletion_request.confirm", null),
                false,
                { visible.value = false },
            ) {
                // The controller is asked first, before the toast and before the flag is cleared
                // to close the dialog.
                viewModel.onDeleteRequested()
                GlobalScope.launch(Dispatchers.Main) {
                    DoToastEffect("Requesting account deletion", false)
                }
                visible.value = false
            }
        }
    }
}
