/*
 * Function object for a service account that, when invoked, builds a WalletSendMoneyRouteParam and
 * passes it to onSendMoney.
 */
package app.contact.detail

import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import contact.ContactServiceAccount

class WalletSendMoneyClick(
    private val onSendMoney: (params: WalletSendMoneyRouteParam) -> Unit,
    private val contact: ContactServiceAccount
) : () -> Unit {

    override fun invoke() {
        // configId fills both walletId and addedAccountId; amount stays null and the message is
        // fixed.
        val param = WalletSendMoneyRouteParam(
            walletId = contact.configId,
            addedAccountId = contact.configId,
            amount = null,
            message = "Sent using EPhone"
        )
        onSendMoney(
            param
        )
    }
}
