package app.ephone.core.state.accessibility

import accessibility3.AccessibilityState
import app.ussd.AccessibilityPermissionRationale
import d9.AccessibilityServiceConnector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import optional.Optional
import redux.Store
import result.Result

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
) {
    /**
     * Asks for the service (with the rationale, if any) and waits up to timeoutMillis for it to
     * connect. Already connected answers at once; a cancelled request or the timeout is a Failure.
     */
    suspend fun request(rationale: Optional<AccessibilityPermissionRationale>, timeoutMillis: Long): Result<Unit, Unit> {
        if (currentState.isConnected) return Result.Success(Unit)
        val connected = withTimeoutOrNull(timeoutMillis) {
            // Listening starts before the request goes out, so a quick answer is not missed.
            val answer = async(start = CoroutineStart.UNDISPATCHED) {
                eventFlow.first { it is AccessibilityEvents.Connected || it is AccessibilityEvents.ActivateCancelled }
            }
            dispatch(AccessibilityEvents.ActivateRequested(rationale))
            answer.await() is AccessibilityEvents.Connected
        }
        return if (connected == true) Result.Success(Unit) else Result.Failure(Unit)
    }
}
