package transfer

import androidx.compose.runtime.Composable
import app.ui.common.ModalDialog

@Composable
fun TransferScreen(model: TransferState, controller: TransferInputListener) {
    // Idle shows nothing; every other state opens its own modal, and dismissing any of them calls
    // controller.onSubmit(), which closes it.
    when (model) {
        is TransferState.Idle -> {}
        is TransferState.Input -> {
            ModalDialog(
                onDismiss = { controller.onSubmit() }
            ) {
                AirtimeBalanceTransferInputView(model, controller)
            }
        }

        is TransferState.Error -> {
            ModalDialog(
                onDismiss = { controller.onSubmit() }
            ) {
                // Unlike the other dialogs, the failure dialog's action retries through onTryAgain
                // instead of closing.
                TransferFailedView(model, TryAgainAction(controller))
            }
        }

        is TransferState.Success -> {
            ModalDialog(
                onDismiss = { controller.onSubmit() }
            ) {
                TransferSuccessView(model, CloseAction(controller))
            }
        }

    }
}
