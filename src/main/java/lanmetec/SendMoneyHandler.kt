/*
 * Contract for the send money screen: edit the recipient account, owner flag, amount and reason,
 * pick a preferred bank, send, or go back.
 */
package lanmetec

import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ui.common.Controller

interface SendMoneyHandler : Controller {
    fun onAccountNumberChanged(accountNumber: String)
    fun onRecipientAccountOwnerChanged(isOwner: Boolean)
    fun onAmountChanged(amount: String)
    fun onReasonChanged(reason: String)
    fun sendMoney()
    fun selectPreferredBank(config: BankSendMoneyConfig)
    fun goBack()

}
