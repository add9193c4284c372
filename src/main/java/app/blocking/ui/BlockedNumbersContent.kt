package app.blocking.ui

import androidx.compose.runtime.Composable
import app.ephone.dialogs.BlockedNumbersController
import app.ephone.dialogs.BlockedNumbersPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BlockedNumbersContent(state: BlockedNumbersPageModel, scope: CoroutineScope, viewModel: BlockedNumbersController) {
    // When blocking is false the unblock dialog is shown instead, so one of the two dialogs is
    // always composed.
    if (state.showConfirmationDialog.blocking) {
        BlockNumberDialog(
            numberToActOn = state.showConfirmationDialog.number,
            numberToActOnBlockState = state.changingNumberBlockState,
            onClear = { scope.launch { viewModel.clearConfirmationDialog() } },
            onConfirm = { scope.launch { app.blocking.ui.UnblockNumberCoroutine(state) } })

    } else {
        // Both dialogs take the number and its block state from the same page model; controller
        // calls run in the given scope.
        UnblockNumberDialog(
            numberToActOn = state.showConfirmationDialog.number,
            numberToActOnBlockState = state.changingNumberBlockState,
            onClear = { scope.launch { viewModel.clearConfirmationDialog() } },
            onConfirm = { scope.launch { viewModel.requestUnblock(state.showConfirmationDialog.number) } })
    }
}
