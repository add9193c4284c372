/*
 * Events that lock or unlock one account, or load lock flags for all accounts.
 */
package app.ephone.features.services.lock.state

import redux.Event

sealed interface LockEvent : Event {
    class Lock(val accountId: String) : LockEvent
    class Unlock(val accountId: String) : LockEvent

    class LockStatusLoaded(val lockStatus: Map<String, Boolean>) : LockEvent
}
