/*
 * Translates telecom call callbacks into call-store events. One shared callback object receives
 * child, parent and state changes. List changes rebuild the whole call list from the in-call
 * service, while each state change becomes a status event keyed by the call's number. A status
 * event is dispatched only once the store is in a call that lists that number, or once the wait
 * runs out, and a mutex makes those dispatches run one at a time.
 */
package app.call.state2

import android.telecom.Call

import app.call.helpers.extractNumber
import app.call.helpers.toCallList

import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import reporting.ErrorReporter

/**
 * Checks [condition] up to [maxAttempt] times, pausing [delayMillis] between checks,
 * then runs [action].
 */
suspend fun <R> waitUntil(
    condition: () -> Boolean,
    maxAttempt: Int,
    delayMillis: Long,
    action: suspend () -> R
): R {
    // The condition is checked up to maxAttempt + 1 times, and action runs whether or not it ever
    // became true, so a timeout still leads to the action; with maxAttempt 0 there is a single
    // check and no delay.
    var attempt = 0
    while (!condition() && attempt < maxAttempt) {
        delay(delayMillis)
        attempt++
    }
    return action()
}

object CallStateChangedCallback: Call.Callback() {
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Serializes state-change dispatches, so an event still waiting for its call to appear holds
     * back every later event.
     */
    private val stateChangeMutex = Mutex()

    override fun onChildrenChanged(call: Call, children: MutableList<Call>?) {
        super.onChildrenChanged(call, children)
        // With no running service instance, the change is dropped and nothing is dispatched.
        MyInCallService.instance?.let { service ->
            service.coroutineScope.launch {
                with (service) {
                    CallStore2.instance.dispatch(
                        CallStoreEvents.CallListChanged(
                            calls.toCallList()
                        )
                    )
                }
            }
        }
    }

    override fun onParentChanged(call: Call, parent: Call?) {
        super.onParentChanged(call, parent)
        MyInCallService.instance?.let { service ->
            service.coroutineScope.launch {
                with (service) {
                    CallStore2.instance.dispatch(
                        CallStoreEvents.CallListChanged(
                            calls.toCallList()
                        )
                    )
                }
            }
        }
    }


    override fun onStateChanged(call: Call, state: Int) {
        val changed = when (state) {
            Call.STATE_DIALING    -> CallStoreEvents.CallStatusChanged.ToDialing(call.extractNumber())
            Call.STATE_RINGING    -> CallStoreEvents.CallStatusChanged.ToRinging(call.extractNumber())
            Call.STATE_HOLDING    -> CallStoreEvents.CallStatusChanged.ToHolding(call.extractNumber(), call.details.connectTimeMillis)

            // Falls back to the current time when the connect time is not set yet
            Call.STATE_ACTIVE     -> CallStoreEvents.CallStatusChanged.ToActive(
                call.extractNumber(),
                call.details.connectTimeMillis.takeIf { it > 0 } ?: System.currentTimeMillis()
            )

            // Audio processing is reported to the store as a disconnect.
            Call.STATE_DISCONNECTED, Call.STATE_AUDIO_PROCESSING -> CallStoreEvents.CallStatusChanged.ToDisconnected(call.extractNumber())
            Call.STATE_CONNECTING -> CallStoreEvents.CallStatusChanged.ToConnecting(call.extractNumber())
            Call.STATE_DISCONNECTING -> CallStoreEvents.CallStatusChanged.ToDisconnecting(call.extractNumber())
            else -> {
                // Any unlisted state is reported and then skipped, so no event is dispatched for
                // it.
                ErrorReporter.getInstance().report(UnexpectedCallStateChange(state))
                return
            }
        }
        // Starting undispatched makes the coroutine try the lock on the callback's own thread, so
        // callbacks queue on the mutex in the order they arrived.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            stateChangeMutex.withLock {
                // Waits for the store to be in a call whose list holds an id equal to this call's
                // number; 100 tries at 20 ms give about two seconds at most, after which the event
                // is dispatched anyway.
                waitUntil({
                    CallStore2.instance.currentState.let {
                        it is CallStoreState.InCall && it.callList.any { it.id == call.extractNumber() }
                    }
                }, maxAttempt = 100, delayMillis = 20L) {
                    CallStore2.instance.dispatch(changed)
                }
            }
        }
    }

    /**
     * Carries the raw telecom state integer into the error report.
     */
    data class UnexpectedCallStateChange(val currentState: Int): Exception()
}
