/*
 * Renders a modal confirmation dialog with the localized logging-out description. Dismissal,
 * cancel and confirm handlers are separate objects built from the same visible flag. Only the
 * confirm handler also receives the controller.
 */
package app.account.settings

import app.balance.ui.ConfirmDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.ModalDialog
import ui.localizeComposable

internal class LogoutDialogVisibility(private val visible: MutableState<Boolean>, private val viewModel: AccountDetailController) {
    @Composable
    operator fun invoke() {
        ModalDialog(HideDeleteDialogAction(visible)) {
            ConfirmDialog(
                localizeComposable("app.are_you_sure", null),
                localizeComposable("app.account.logging_out_desc", null),
                false,
                DismissDeleteDialogAction(visible),
                ConfirmDeleteAction(visible, viewModel),
            )
        }
    }
}
