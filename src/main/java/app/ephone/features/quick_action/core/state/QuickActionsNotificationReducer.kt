/*
 * Pure reducer for the quick-actions notification state. Only Opened and Closed build a new state,
 * setting isOpened and copying isCheckingBalance over unchanged. Every request event returns the
 * old state as is and leaves side effects to middleware.
 */
package app.ephone.features.quick_action.core.state

import app.quickaction.notification.QuickActionsNotificationState
import redux.Event
import redux.Reducer
import redux.State

object QuickActionsNotificationReducer : Reducer<State, Event> {
    override fun reduce(oldState: State, event: Event): State {
        oldState as QuickActionsNotificationState
        event as QuickActionsNotificationStoreEvents
        return when (event) {
            // Request events leave state untouched. Listing every case keeps the when exhaustive
            // over the sealed class, so a new event needs a branch here.
            QuickActionsNotificationStoreEvents.BuyPackageRequest    -> oldState
            QuickActionsNotificationStoreEvents.RechargeRequest      -> oldState
            QuickActionsNotificationStoreEvents.CheckBalanceRequest  -> oldState
            QuickActionsNotificationStoreEvents.GetCreditRequest     -> oldState
            QuickActionsNotificationStoreEvents.CloseRequested       -> oldState
            QuickActionsNotificationStoreEvents.OpenRequested        -> oldState
            QuickActionsNotificationStoreEvents.Opened               -> QuickActionsNotificationState(
                isOpened = true, isCheckingBalance = oldState.isCheckingBalance
            )
            QuickActionsNotificationStoreEvents.Closed               -> QuickActionsNotificationState(
                isOpened = false, isCheckingBalance = oldState.isCheckingBalance
            )
        }
    }
}
