package app.ephone.core.state.accessibility

import accessibility3.AccessibilityState
import d9.AccessibilityServiceConnector
import redux.Store

/**
 * State of the app's accessibility service. The event handler talks to the service; the
 * connector is the same port, kept for callers that reach the service through the store.
 */
class AccessibilityStore(
    val serviceConnector: AccessibilityServiceConnector,
    eventHandler: AccessibilityEventHandler,
) : Store<AccessibilityState, AccessibilityEvents>(
    AccessibilityState(),
    AccessibilityStateReducer,
    eventHandler,
)
