/*
 * Maps each send-money state to a page model that also carries the first child of the matching
 * wallet account.
 */
package wallet.presentation

import app.ephone.wallet.core.state.WalletEntityStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import app.wallet.send.SendMoneyPageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sendmoney.flow2.SendMoneyState
import sendmoney.flow2.SendMoneyStore

class SendMoneyPagePresenter(
    val sendMoneyStore: SendMoneyStore,
    val walletEntityStore: WalletEntityStore
): ModelPresenter.ModelSource<SendMoneyPageModel> {

    /**
     * Reads neither store, so config and account are null and status is a default state.
     */
    override fun getModel(): SendMoneyPageModel {
        return SendMoneyPageModel(null, SendMoneyState(), null)
    }

    override fun getModelFlow(): Flow<SendMoneyPageModel> {
        return sendMoneyStore.getStateFlow().map { sendMoneyState ->
            SendMoneyPageModel(
                config = sendMoneyState.walletConfig,
                status = sendMoneyState,
                account = walletEntityStore.currentState.accounts.find {
                    // Wallet entities are read at each emission and not observed, so account
                    // changes appear only after the next send-money state. No matching account,
                    // null children or empty children all give a null account.
                    it.configId == sendMoneyState.walletConfig?.id
                }?.children?.values?.firstOrNull()
            )
        }
    }
}
