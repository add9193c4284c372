/*
 * Reduces lock events into the per-account lock-flag map held in LockState: Lock sets true, Unlock
 * sets false, and LockStatusLoaded replaces the whole map.
 */
package app.ephone.features.services.lock.state

import lock3.LockState
import redux.Reducer

object LockStateReducer : Reducer<LockState, LockEvent> {
    override fun reduce(state: LockState, event: LockEvent): LockState {
        var newState = state

        // The current state's map is updated in place
        val lockStatus= state.lockStatus

        if (event is LockEvent.Lock) {
            lockStatus[event.accountId] = true
            newState = state.copy(lockStatus =lockStatus )
        } else if (event is LockEvent.Unlock) {
            lockStatus[event.accountId] = false
            newState = state.copy(lockStatus =lockStatus )
        } else if (event is LockEvent.LockStatusLoaded) {
            // The read-only event map is copied into a new mutable map, so later Lock and Unlock
            // writes have a map they can update.
            newState =state.copy(lockStatus = mutableMapOf(*event.lockStatus.map { it.key to it.value }.toTypedArray()))
        }

        return newState
    }
}
