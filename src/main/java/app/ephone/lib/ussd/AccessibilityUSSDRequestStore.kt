/*
 * Store that combines the USSD request state, reducer and effect, starts with no request in
 * progress and keeps the given GoalExecutor as a private property.
 */
package app.ephone.lib.ussd

import kotlinx.coroutines.Dispatchers
import redux.Store
import app.ussd.runner.GoalExecutor
import scopes.CoroutineScopes
import ussd.AccessibilityUSSDRequestEffect

class AccessibilityUSSDRequestStore(
    private val makeCallStore: GoalExecutor
) :
    Store<AccessibilityUSSDRequestState, AccessibilityUSSDRequestEvents>(
        AccessibilityUSSDRequestState(),
        AccessibilityUSSDRequestReducer, AccessibilityUSSDRequestEffect()
    ) {
    init {
        lazy {
            CoroutineScopes.scope(Dispatchers.Main, Dispatchers.Main)
        }
    }
}
