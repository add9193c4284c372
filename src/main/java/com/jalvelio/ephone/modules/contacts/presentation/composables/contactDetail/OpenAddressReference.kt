package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

/**
 * Lets navigator.onOpenAddress be passed wherever a (String) -> Unit is expected.
 */
class OpenAddressReference(private val navigator: ContactNavigator) : (String) -> Unit {
    override fun invoke(p1: String) {
        navigator.onOpenAddress(p1)
    }
}
