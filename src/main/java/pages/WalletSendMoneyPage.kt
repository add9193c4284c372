package pages

import androidx.compose.runtime.Composable
import app.wallet.send.SendMoneyScreen
import wallet.SendMoneyActions
import wallet.presentation.SendMoneyPagePresenter

/**
 * The wallet send-money page (/services/wallet/send-money): the presenter's model drawn by
 * SendMoneyScreen, its commands going to the send-money handler.
 */
class WalletSendMoneyPage(
    private val presenter: SendMoneyPagePresenter,
    private val actions: SendMoneyActions,
) {
    @Composable
    fun Content() {
        SendMoneyScreen(model = presenter.observeState().value, controller = actions)
    }
}
