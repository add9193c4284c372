/*
 * Wires the lock page together: it starts at a blank PasscodeEntry for account "default" and
 * routes events through LockPageReducer and LockPageEffects.
 */
package app.ephone.features.services.lock.state.lockPage

import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import redux.Store

class LockPageStore(
    lockPageEffects: LockPageEffects
) : Store<LockPageState, LockPageEventsContainer>(
    initialState = PasscodeEntry(accountId = "default", passcode = ""),
    reducer = LockPageReducer,
    middleware = lockPageEffects
)
