/*
 * Middleware that persists lock changes: Lock stores true and Unlock stores false for the event's
 * account through the LockStore. LockStatusLoaded writes nothing, and neither state argument is
 * read.
 */
package app.ephone.features.services.lock.state

import lock3.LockState
import redux.EventDispatchFunction
import redux.Middleware
import lock2.LockStore

class LockEventHandler(
    private val lockService: LockStore
) : Middleware<LockState, LockEvent> {
    override suspend fun onEvent(
        dispatch: (LockEvent) -> Unit,
        event: LockEvent,
        state: LockState,
        newState: LockState
    ) {
        if (event is LockEvent.Lock) {
            lockService.setLockEnabled(event.accountId, true)
        } else if (event is LockEvent.Unlock) {
            lockService.setLockEnabled(event.accountId, false)
        }
    }
}
