package screens

import androidx.compose.runtime.Composable
import app.banking.addcontact.ScreenScaffold
import app.ephone.banking.ui.presentation.SendMoneyPagePresenter
import lanmetec.SendMoneyHandler

/**
 * The bank send-money page (/services/bank/send-money): the presenter's model drawn by
 * ScreenScaffold, its commands going to the handler.
 */
class SendMoneyScreen(
    private val provider: SendMoneyPagePresenter,
    private val handler: SendMoneyHandler,
) {
    @Composable
    fun Content() {
        ScreenScaffold(model = provider.observeState().value, controller = handler)
    }
}
