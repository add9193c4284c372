/*
 * Shows the block or unblock confirmation dialog described by the page model. Cancel and confirm
 * clicks are sent to the controller through coroutines launched in the given scope.
 */
package app.blocking.ui

import androidx.compose.runtime.Composable
import app.ephone.dialogs.BlockedNumbersController
import app.ephone.dialogs.BlockedNumbersPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BlockedNumbersContent(state: BlockedNumbersPageModel, scope: CoroutineScope, viewModel: BlockedNumbersController) {
    // With no requested dialog, composition returns early and nothing is drawn.
    val dialog = state.showConfirmationDialog ?: return
    // The blocking flag picks the dialog. Both dialogs show progress while a block-state change is
    // running.
    if (dialog.blocking) {
        // The confirm action passes the number captured from this dialog state.
        BlockNumberDialog(
            number = dialog.number,
            showProgress = state.changingNumberBlockState,
            onCancelled = { scope.launch { viewModel.clearConfirmationDialog() } },
            onConfirmed = { scope.launch { viewModel.requestBlock(dialog.number) } })

    } else {
        UnblockNumberDialog(
            number = dialog.number,
            showProgress = state.changingNumberBlockState,
            onCancelled = { scope.launch { viewModel.clearConfirmationDialog() } },
            onConfirmed = { scope.launch { viewModel.requestUnblock(dialog.number) } })
    }
}
