/*
 * Shows the change-PIN dialog with localized text, takes its loading flag and error from the
 * wallet's Home state, and sends cancel and confirm to the navigator.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.ephone.wallet.core.state.WalletStatus
import app.ui.localizeComposable
import wallet.WalletActions

@Composable
fun ChangePinScreen(viewModel: WalletScreenState, navigator: WalletActions) {

    val title = "app.wallet.change_pin.title".localizeComposable
    val body = "app.wallet.change_pin.body".localizeComposable

    // In any other account state this is null, so the dialog shows as not loading and with no
    // error.
    val homeState = (viewModel.accountState as? WalletStatus.Home)
    ChangePinDialog(
        title=title,
        content=body,
        isLoading = homeState?.changingPin == true,
        error = homeState?.changePinFailure,
        onCancelled = ViewModelCallbackAction(navigator),
        onConfirmed = navigator::onChangePinRequested
    )



}
