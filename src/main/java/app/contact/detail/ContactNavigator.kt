package app.contact.detail

import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam

/**
 * Only hasWalletAccount and hasBankAccount return a value; every other member navigates or opens
 * another screen or app.
 */
interface ContactNavigator {
    fun onBack()
    fun onEmailClick(email: String)
    fun hasWalletAccount(configId: String): Boolean
    fun onEditClick()
    fun onNumberClick(number: String)
    fun onAddressClick(address: String)
    fun onDataClick(mimeType: String, id: String)
    fun onBankSendMoney(param: BankSendMoneyRouteParam)
    fun hasBankAccount(configId: String): Boolean
    fun onWalletSendMoney(param: WalletSendMoneyRouteParam)
    fun onToggleStarred()
    fun onCallClick(onCall: String)
    fun onToggleBlocked()
}
