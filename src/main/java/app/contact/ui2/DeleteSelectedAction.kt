/*
 * Callable that dispatches the delete-selected-confirmed event to the contact page store when
 * invoked.
 */
package app.contact.ui2

import app.ephone.contacts.core.store.list.ContactPageEvents
import store.ContactPageStore

class DeleteSelectedAction(private val store: ContactPageStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(ContactPageEvents.DeleteSelectedConfirmed)
    }
}
