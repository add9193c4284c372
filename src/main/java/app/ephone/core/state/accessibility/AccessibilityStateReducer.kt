/*
 * Folds accessibility events into AccessibilityState, tracking the connection flag, the
 * status-check flag, the pending activation rationale and the USSD dialog state. Each handled
 * event changes only its own fields through copy, and PerformActionRequested and
 * DisconnectRequested leave the state as it is.
 */
package app.ephone.core.state.accessibility

import accessibility3.AccessibilityState
import optional.Empty
import redux.Reducer

object AccessibilityStateReducer : Reducer<AccessibilityState, AccessibilityEvents> {
    override fun reduce(
        state: AccessibilityState,
        event: AccessibilityEvents
    ): AccessibilityState {
        // Accumulator for the result; branches that change nothing return the passed-in state
        // instance itself.
        var accessibilityState = state

        when (event) {
            is AccessibilityEvents.Connected -> {
                accessibilityState = accessibilityState.copy(
                    isConnected = true,
                )
            }
            is AccessibilityEvents.Disconnected -> {
                accessibilityState = accessibilityState.copy(
                    isConnected = false,
                )
            }
            is AccessibilityEvents.PerformActionRequested -> {
                // no op
            }
            is AccessibilityEvents.DisconnectRequested -> {
                // no op
            }
            is AccessibilityEvents.CheckStatusRequested -> {
                accessibilityState = accessibilityState.copy(
                    isCheckingStatus = true,
                )
            }
            is AccessibilityEvents.CheckStatusCompleted -> {
                // A finished status check clears the checking flag and overwrites isConnected with
                // the check's result. For example, with isConnected true and result false, the
                // state ends up disconnected, whatever Connected event came before.
                accessibilityState = accessibilityState.copy(
                    isCheckingStatus = false,
                    isConnected = event.result
                )
            }
            is AccessibilityEvents.ActivateStarted -> {
                // Both ActivateStarted and ActivateCancelled reset the rationale to Empty; only
                // ActivateRequested sets it.
                accessibilityState = accessibilityState.copy(
                    rationale = Empty
                )
            }
            is AccessibilityEvents.ActivateCancelled -> {
                accessibilityState = accessibilityState.copy(
                    rationale = Empty
                )
            }
            is AccessibilityEvents.ActivateRequested -> {
                accessibilityState = accessibilityState.copy(
                    rationale = event.rationale
                )
            }

            is AccessibilityEvents.System -> {
                // System events replace only ussdDialogState with the dialog state they carry.
                accessibilityState = accessibilityState.copy(
                    ussdDialogState = event.dialogState
                )
            }
        }

        return accessibilityState
    }
}
