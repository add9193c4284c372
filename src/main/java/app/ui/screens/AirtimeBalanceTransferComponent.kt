/*
 * Screen that binds the airtime balance transfer presenter's TransferState to TransferScreen.
 * PresenterScreen supplies the model and the TransferInputListener, and this class only draws
 * them.
 */
package app.ui.screens

import airtime.presenters.AirtimeBalanceTransferPresenter
import androidx.compose.runtime.Composable
import app.ui.common.PresenterScreen
import transfer.TransferInputListener
import transfer.TransferScreen
import transfer.TransferState

class AirtimeBalanceTransferComponent(
    presenter: AirtimeBalanceTransferPresenter,
    controller: TransferInputListener
) : PresenterScreen<TransferState, TransferInputListener>(presenter, controller) {

    /**
     * Renders the current TransferState, and user input goes straight to the listener.
     */
    @Composable
    override fun renderContent(model: TransferState, controller: TransferInputListener) {
        TransferScreen(model = model, controller = controller)
    }
}
