package app.contact.detail

import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam

/**
 * Only canSendSms and hasPendingRequest return a value; every other member navigates or opens
 * another screen or app.
 */
interface ContactNavigator {
    fun navigateBack()
    fun openDialer(phoneNumber: String)
    fun canSendSms(phoneNumber: String): Boolean
    fun openContacts()
    fun openSms(phoneNumber: String)
    fun openShare(text: String)
    fun openEmail(email: String, subject: String)
    fun openBankSendMoney(param: BankSendMoneyRouteParam)
    fun hasPendingRequest(phoneNumber: String): Boolean
    fun openWalletSendMoney(param: WalletSendMoneyRouteParam)
    fun clearBackStack()
    fun openChat(phoneNumber: String)
    fun openHome()
}
