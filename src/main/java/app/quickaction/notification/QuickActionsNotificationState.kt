/*
 * Holds the quick-actions notification flags; the no-argument constructor starts both false.
 */
package app.quickaction.notification

import redux.State

data class QuickActionsNotificationState(
    val isOpened: Boolean,
    val isCheckingBalance: Boolean,
) : State {
    constructor() : this(false, false)
}
