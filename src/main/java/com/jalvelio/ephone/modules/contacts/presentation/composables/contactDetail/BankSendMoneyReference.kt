/*
 * Wraps navigator.onBankSendMoney as a plain function value, so code that expects a
 * (BankSendMoneyRouteParam) -> Unit can hold it without seeing the navigator.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.contact.detail.ContactNavigator

class BankSendMoneyReference(private val navigator: ContactNavigator) :
    (BankSendMoneyRouteParam) -> Unit {
    override fun invoke(p1: BankSendMoneyRouteParam) {
        navigator.onBankSendMoney(p1)
    }
}
