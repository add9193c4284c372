/*
 * Forwards the given phone number to the navigator's onNumberClick handler, unchanged, when
 * invoked.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OnSmsReference(private val receiver: ContactNavigator) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        receiver.onNumberClick(phoneNumber)
    }
}
