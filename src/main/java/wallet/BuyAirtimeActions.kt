/*
 * Callbacks the buy-airtime screen raises: back, edits to the amount and recharge config, the
 * phone selector, and buying for yourself or for another number.
 */
package wallet

import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ui.common.Controller

interface BuyAirtimeActions : Controller {
    fun onBack()
    fun onAmountChanged(amount: String)
    fun onRechargeConfigChanged(config: WalletAirtimeRecharge)
    fun onOpenPhoneSelector()
    fun onClosePhoneSelector()
    fun onOthersPhoneNumberChanged(phoneNumber: String)
    fun onBuyForOthers()
    fun onBuyForSelf()
}
