/*
 * Middleware that reacts to accessibility USSD request events once the store has worked out the
 * next state. A Requested event runs AccessibilityUSSDRequestOnEvent on the main dispatcher, with
 * this effect as its store. Progressed does nothing. Completed and Failed both close the overlay
 * on the main thread through one shared OverlayManager.
 */
package ussd

import accessibility.AppAccessibilityService
import app.ephone.lib.ussd.AccessibilityUSSDRequestEvents
import app.ephone.lib.ussd.AccessibilityUSSDRequestOnEvent
import app.ephone.lib.ussd.AccessibilityUSSDRequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.overlay.accessibility.OverlayManager
import redux.Event
import redux.Middleware
import redux.State

internal class AccessibilityUSSDRequestEffect : Middleware<State, Event> {

    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        currentState: State,
        nextState: State,
    ) {
        // These casts throw ClassCastException if this middleware is attached to a store with
        // other event or state types.
        val events = event as AccessibilityUSSDRequestEvents
        val oldState = currentState as AccessibilityUSSDRequestState
        val newState = nextState as AccessibilityUSSDRequestState

        when (events) {
            is AccessibilityUSSDRequestEvents.Requested -> withContext(Dispatchers.Main, AccessibilityUSSDRequestOnEvent(store = this@AccessibilityUSSDRequestEffect, events = events))
            is AccessibilityUSSDRequestEvents.Progressed -> {}

            is AccessibilityUSSDRequestEvents.Completed -> {
                // The overlay is closed on the main dispatcher because it takes the service as its
                // UI context.
                withContext(Dispatchers.Main) {
                    // If no accessibility service instance exists, this does nothing and the
                    // overlay stays as it is.
                    AppAccessibilityService.instance?.let { ctx ->
                        overlay.value.safeClose(context = ctx)
                    }
                }
            }

            is AccessibilityUSSDRequestEvents.Failed -> {
                withContext(Dispatchers.Main) {
                    // The same close as in Completed: a failed request also takes the overlay
                    // down.
                    AppAccessibilityService.instance?.let { ctx ->
                        overlay.value.safeClose(context = ctx)
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the OverlayManager is built on first access and the same one is reused for every
     * later close.
     */
    val overlay = lazy { OverlayManager() }
}
