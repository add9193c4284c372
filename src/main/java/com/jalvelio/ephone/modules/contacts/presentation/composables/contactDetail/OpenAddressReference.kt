package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

/**
 * Lets navigator.onAddressClick be passed wherever a (String) -> Unit is expected.
 */
class OpenAddressReference(private val navigator: ContactNavigator) : (String) -> Unit {
    override fun invoke(p1: String) {
        navigator.onAddressClick(p1)
    }
}
