/*
 * Asks DefaultCallStore to make this app the default dialer. The onAlreadyDefault callback toggles
 * the contact's blocked state through the navigator.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator
import app.ephone.features.default_call.core.state.DefaultCallStore

suspend fun DefaultCallRoleCoroutine(controller: ContactNavigator) {
    DefaultCallStore.ensureDefaultDialer(
        onAlreadyDefault = { controller.onToggleBlocked() },
    )
}
