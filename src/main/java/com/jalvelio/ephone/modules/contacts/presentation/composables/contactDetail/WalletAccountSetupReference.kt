/*
 * Exposes the navigator's wallet-account check as a (String) -> Boolean that reports whether the
 * given number has an account.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class WalletAccountSetupReference(
    private val controller: ContactNavigator,
) : (String) -> Boolean {
    override operator fun invoke(number: String): Boolean = controller.hasWalletAccount(number)
}
