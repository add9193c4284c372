/*
 * Adapts the navigator's starred-state toggle into a no-argument function for any () -> Unit
 * parameter.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OnToggleStarredReference(
    private val controller: ContactNavigator,
) : () -> Unit {

    override operator fun invoke() {
        controller.onToggleStarred()
    }
}
