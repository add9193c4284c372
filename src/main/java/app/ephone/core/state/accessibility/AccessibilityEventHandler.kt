/*
 * Middleware that reacts to accessibility events by calling the connector. A status check also
 * dispatches a completed event that carries the connection flag. Events with no branch are
 * ignored.
 */
package app.ephone.core.state.accessibility

import d9.AccessibilityServiceConnector
import redux.Event
import redux.Middleware
import redux.State

class AccessibilityEventHandler(
    private val accessibilityPort: AccessibilityServiceConnector
) : Middleware<State, Event> {

    override suspend fun onEvent(dispatch: (Event) -> Unit, action: Event, oldState: State, newState: State) {
        // Every event that reaches this middleware must be an AccessibilityEvents, because any
        // other Event makes the cast throw ClassCastException.
        processEvent(dispatch, action as AccessibilityEvents)
    }

    private suspend fun processEvent(dispatch: (Event) -> Unit, action: AccessibilityEvents) {
        when (action) {
            is AccessibilityEvents.CheckStatusRequested -> {
                val result = accessibilityPort.getPermissionStatus()
                // The reported result is only whether the service is connected, read from the
                // port's permission status.
                dispatch(AccessibilityEvents.CheckStatusCompleted(result.isServiceConnected))
            }
            is AccessibilityEvents.PerformActionRequested -> when (val req = action.action) {
                is AccessibilityAction.EnterText -> accessibilityPort.sendText(req.text)
                is AccessibilityAction.GoBack -> accessibilityPort.enableService()
                is AccessibilityAction.GoHome -> accessibilityPort.checkPermission()
            }
            is AccessibilityEvents.DisconnectRequested -> accessibilityPort.disconnect()
            is AccessibilityEvents.Connected -> accessibilityPort.connectIfNeeded()
            is AccessibilityEvents.ActivateRequested -> {
                // Waits for a connection only when a rationale is present, and does nothing for an
                // empty Optional.
                if (action.rationale.isPresent()) {
                    accessibilityPort.awaitConnection()
                }
            }
            is AccessibilityEvents.ActivateStarted -> {
                accessibilityPort.awaitConnection()
            }
            else -> {}
        }
    }
}
