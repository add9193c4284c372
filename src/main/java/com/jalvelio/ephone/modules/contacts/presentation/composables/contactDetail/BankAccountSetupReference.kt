package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

/**
 * Answers synchronously by delegating the check for p1 to navigator.hasBankAccount.
 */
class BankAccountSetupReference(private val navigator: ContactNavigator) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return navigator.hasBankAccount(p1)
    }
}
