package app.quickaction.notification

import redux.State

data class QuickActionsNotificationStoreState(
    val isShowing: Boolean,
    val isCheckingBalance: Boolean,
) : State {
    /**
     * Default state: notification not showing and no balance check in progress.
     */
    constructor() : this(false, false)
}
