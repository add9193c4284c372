/*
 * Turns the navigator's edit action into a () -> Unit, so it can be passed as a callback.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OnEditReference(
    private val controller: ContactNavigator,
) : () -> Unit {

    override operator fun invoke() {
        controller.onEditClick()
    }
}
