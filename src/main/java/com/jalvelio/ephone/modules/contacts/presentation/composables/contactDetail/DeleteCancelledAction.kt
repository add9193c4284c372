/*
 * A no-argument callback that dispatches DeleteCancelled to the contact-detail store synchronously
 * on each invocation, without launching a coroutine.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore

class DeleteCancelledAction(private val store: ContactDetailStore) : Function0<Unit> {
    override fun invoke() {
        this.store.dispatch(ContactDetailEvents.DeleteCancelled)
    }
}
