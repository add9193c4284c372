/*
 * Forwards a clicked email address to the navigator's onEmailClick handler, unchanged, when
 * invoked.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OnEmailReference(private val receiver: ContactNavigator) : (String) -> Unit {
    override fun invoke(email: String) {
        receiver.onEmailClick(email)
    }
}
