/*
 * Adapts the navigator's back action into a no-argument function for any () -> Unit parameter.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OnBackActionReference(
    private val controller: ContactNavigator,
) : () -> Unit {
    override operator fun invoke() {
        controller.onBack()
    }
}
