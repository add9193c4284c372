/*
 * Events for the contact list page: selecting and deselecting contacts one at a time or in bulk,
 * and a delete flow that runs from initiation through confirmation or cancellation to success or
 * failure.
 */
package app.ephone.contacts.core.store.list

import app.contact.model2.ContactState
import redux.Event

sealed class ContactPageEvents : Event {
    class ContactSelected(val id: String) : ContactPageEvents()

    class ManySelected(val ids: Set<String>) : ContactPageEvents()

    object AllContactsDeselected : ContactPageEvents()

    class ContactDeselected(val id: String) : ContactPageEvents()

    object DeleteSelectedInitiated : ContactPageEvents()

    object DeleteSelectedConfirmed : ContactPageEvents()

    object DeleteSelectedCancelled : ContactPageEvents()

    class DeleteSelectedFailed(private val failure: ContactState) : ContactPageEvents()

    object DeleteSelectedSucceeded : ContactPageEvents()

    object SelectionCancelled : ContactPageEvents()
}
