/*
 * Builds the next contact state from each event. Both request events keep the current contacts and
 * set the second state field to true. ContactsLoaded replaces the list and sets that field to
 * false.
 */
package app.ephone.contacts.core.store

import redux.Event
import redux.Reducer
import redux.State
import app.contact.store.ContactEntityState

object ContactEntityReducer : Reducer<State, Event> {
    override fun reduce(stateA: State, eventA: Event): State {
        // Both casts throw if the store passes any other state or event type.
        val state = stateA as ContactEntityState
        val event = eventA as ContactEntityEvent

        val callLogs = state.contacts
        return when (event) {

            is ContactEntityEvent.SubscribeRequested -> {
                ContactEntityState(contacts = callLogs, true)
            }

            is ContactEntityEvent.ContactsLoaded -> {
                ContactEntityState(contacts = event.contact, false)
            }

            ContactEntityEvent.LoadRequested -> {
                ContactEntityState(contacts = callLogs, true)
            }
        }
    }
}
