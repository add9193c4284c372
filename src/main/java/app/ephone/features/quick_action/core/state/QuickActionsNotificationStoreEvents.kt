/*
 * Closed set of store events: requests to open or close, four user action requests, and the Opened
 * and Closed results that set the open state.
 */
package app.ephone.features.quick_action.core.state

import redux.Event

//region [Events]
sealed class QuickActionsNotificationStoreEvents : Event {
    object OpenRequested : QuickActionsNotificationStoreEvents()
    object CloseRequested : QuickActionsNotificationStoreEvents()

    object BuyPackageRequest : QuickActionsNotificationStoreEvents()
    object RechargeRequest : QuickActionsNotificationStoreEvents()
    object CheckBalanceRequest : QuickActionsNotificationStoreEvents()
    object GetCreditRequest : QuickActionsNotificationStoreEvents()
    object Opened : QuickActionsNotificationStoreEvents()
    object Closed : QuickActionsNotificationStoreEvents()
}
//endregion
