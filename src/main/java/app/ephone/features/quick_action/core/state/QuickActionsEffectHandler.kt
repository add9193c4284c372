/*
 * Middleware that turns open and close requests for the quick-actions notification into
 * NotificationService calls, then sends the Opened or Closed result through next so the reducer
 * can record it. On OpenRequested, a false result from onEvent returns early, so Opened is never
 * sent. Other event types trigger nothing here.
 */
package app.ephone.features.quick_action.core.state

import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationState
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class QuickActionsEffectHandler(
    private val service: NotificationService
) : Middleware<State, Event> {
    override suspend fun onEvent(
        next: EventDispatchFunction,
        event: Event,
        oldState: State,
        newState: State
    ) {
        // These casts are unchecked, so any other event or state type throws ClassCastException;
        // this middleware belongs only on the quick-actions store.
        event as QuickActionsNotificationStoreEvents
        oldState as QuickActionsNotificationState
        newState as QuickActionsNotificationState
        handleEvent(next, event)
    }

    private suspend fun handleEvent(next: EventDispatchFunction, event: Event) {
        when (event) {
            is QuickActionsNotificationStoreEvents.OpenRequested       -> {
                val res = service.onEvent()
                if (res.not()) {
                    return
                }
                service.stop()
                next(QuickActionsNotificationStoreEvents.Opened)
            }
            is QuickActionsNotificationStoreEvents.CloseRequested      -> {
                service.start()
                next(QuickActionsNotificationStoreEvents.Closed)
            }
        }
    }
}
