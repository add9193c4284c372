/*
 * Runs a single-instance store for the item choice that starts Idle and reduces through
 * ContactItemDiscriminatorReducer. awaitSelection lets a coroutine ask for a choice and wait for
 * the answer. A Selected event becomes Loaded with the item, and a Dismissed event becomes Empty.
 */
package app.ephone.contacts.core.store.discriminator

import w8.ContactEventFlow
import w8.ContactItem
import kotlinx.coroutines.flow.first
import optional.Empty
import optional.Loaded
import optional.Optional
import redux.Store

object ContactItemDiscriminatorStore :
    Store<ContactItemDiscriminatorState, ContactItemDiscriminatorEvents>(
        initialState = ContactItemDiscriminatorState.Idle,
        reducer = ContactItemDiscriminatorReducer,
    ) {

    // Publishes the request, then suspends until the user selects an item or dismisses the choice.
    suspend fun awaitSelection(
        contactId: String,
        contactName: String,
        items: ArrayList<ContactItem>
    ): Optional<ContactItem> {
        dispatch(
            event = ContactItemDiscriminatorEvents.Requested(
                contactId = contactId,
                contactName = contactName,
                items = items
            )
        )

        // The first event the wrapped flow emits decides the result, and any event other than
        // Selected or Dismissed raises an Error.
        return when (val event = ContactEventFlow(eventFlow).first()) {
            is ContactItemDiscriminatorEvents.Selected -> Loaded(event.item)
            ContactItemDiscriminatorEvents.Dismissed -> Empty
            else -> throw Error("Invalid State")
        }
    }
}
