/*
 * A no-argument callback that only dispatches DeleteRequested to the store. Any deletion work
 * follows from the store's handling.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore

class DeleteRequestHandler(
    private val store: ContactDetailStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(ContactDetailEvents.DeleteRequested)
    }
}
