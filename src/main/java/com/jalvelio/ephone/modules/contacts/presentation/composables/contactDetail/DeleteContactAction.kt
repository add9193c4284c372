/*
 * Zero-argument callback that dispatches DeleteConfirmed for the fixed contactId; it does not
 * suspend, so it can serve directly as a click handler.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore

class DeleteContactAction(
    private val store: ContactDetailStore,
    private val contactId: String
) : () -> Unit {

    override fun invoke() {
        store.dispatch(ContactDetailEvents.DeleteConfirmed(contactId))
    }
}
