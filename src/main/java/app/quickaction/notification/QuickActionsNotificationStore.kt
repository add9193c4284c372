/*
 * Builds a redux Store for quick-action notifications: the reducer object computes new state and
 * the effect handler runs as middleware. The service is only held as a property here.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsEffectHandler
import app.ephone.features.quick_action.core.state.QuickActionsNotificationReducer
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import redux.Store

class QuickActionsNotificationStore(
    effects: QuickActionsEffectHandler,
    val service: NotificationService
) : Store<QuickActionsNotificationState, QuickActionsNotificationStoreEvents>(
    initialState = QuickActionsNotificationState(false, false),
    reducer = QuickActionsNotificationReducer,
    middleware = effects,
)
