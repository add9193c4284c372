/*
 * Adapts navigator.onWalletSendMoney to a (WalletSendMoneyRouteParam) -> Unit value and passes the
 * route parameter through unchanged.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.contact.detail.ContactNavigator

class WalletSendMoneyReference(private val navigator: ContactNavigator) :
    (WalletSendMoneyRouteParam) -> Unit {
    override fun invoke(p1: WalletSendMoneyRouteParam) {
        navigator.onWalletSendMoney(p1)
    }
}
