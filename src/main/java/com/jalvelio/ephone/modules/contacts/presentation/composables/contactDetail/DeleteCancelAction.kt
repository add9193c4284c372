/*
 * Cancels a pending contact deletion by dispatching the DeleteCancelled event to the contact
 * detail store when invoked.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore

class DeleteCancelAction(val store: ContactDetailStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(
            ContactDetailEvents.DeleteCancelled
        )
    }
}
