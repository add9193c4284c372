/*
 * Callbacks the send-money flow raises: back, edits to the amount, account and reason, contact
 * selection, wallet choice, page switching and sending.
 */
package wallet

import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ui.common.Controller

interface SendMoneyActions : Controller {
    fun onBack()
    fun onAmountChanged(amount: String)
    fun onAccountNumberChanged(accountNumber: String)
    fun onContactSelectionRequested()
    fun onPreferredWalletSelected(config: WalletSendMoneyConfig)
    fun onReasonChanged(reason: String)
    fun onEnterAmountPage()
    fun onSend()
    fun onCloseContactSelection()
}
