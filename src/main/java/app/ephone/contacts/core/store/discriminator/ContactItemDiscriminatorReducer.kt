/*
 * Turns choice events into a two-state machine: Requested copies its id, name and items into
 * Available, while Selected and Dismissed both return Idle. The chosen item never enters state, so
 * awaitSelection reads it from the event.
 */
package app.ephone.contacts.core.store.discriminator

import redux.Reducer

object ContactItemDiscriminatorReducer : Reducer<ContactItemDiscriminatorState, ContactItemDiscriminatorEvents> {
    override fun reduce(
        state: ContactItemDiscriminatorState,
        event: ContactItemDiscriminatorEvents,
    ): ContactItemDiscriminatorState {
        return when (event) {
            is ContactItemDiscriminatorEvents.Requested -> ContactItemDiscriminatorState.Available(
                event.contactId,
                event.contactName,
                event.items
            )
            is ContactItemDiscriminatorEvents.Selected -> ContactItemDiscriminatorState.Idle
            ContactItemDiscriminatorEvents.Dismissed -> ContactItemDiscriminatorState.Idle
        }
    }
}
