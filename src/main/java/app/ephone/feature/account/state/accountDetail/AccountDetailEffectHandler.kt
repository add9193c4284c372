/*
 * Middleware that turns account-detail events into a navigation push or an AccountStore dispatch.
 * It reads only prevState, which is the state before the event was reduced. Each action runs only
 * once Initialize has marked that state initialized. Events that arrive before Initialize
 * therefore do nothing.
 */
package app.ephone.feature.account.state.accountDetail

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.routes.EditAccountPageRouteParam
import app.ephone.navigation.state.NavigationStore

import navigation.NavDestination

import redux.Event
import redux.Middleware
import redux.State

import routes.EditAccountPageRoute

class AccountDetailEffectHandler(
    private val accountStore: AccountStore,
) : Middleware<State, Event> {
    override suspend fun onEvent(dispatch: (Event) -> Unit, event: Event, nextState: State, prevState: State) {
        val actionEvent = event as AccountDetailEvents
        val newState = nextState as AccountDetailState
        val currentState = prevState as AccountDetailState
        if (actionEvent is AccountDetailEvents.EditRequested) {
            // The reducer does not change state for this event, so the previous state's id matches
            // the next one.
            if (currentState.initialized) {
                // The route parameter carries the current account id, the field's name and null
                // for the third argument.
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        EditAccountPageRoute.route,
                        EditAccountPageRouteParam(
                            currentState.currentAccountId,
                            actionEvent.editableField.name,
                            null,
                        ),
                    ),
                )
            }
        } else if (actionEvent == AccountDetailEvents.LogoutRequested) {
            if (currentState.initialized) {
                // The AccountStore reducer drops this account from its set by id.
                accountStore.dispatch(AccountStoreEvents.AccountRemoved(currentState.currentAccountId))
            }
        } else if (actionEvent == AccountDetailEvents.DeleteAccountRequested) {
            if (currentState.initialized) {
                // This only requests deletion. The AccountStore reducer leaves its state unchanged
                // for this event.
                accountStore.dispatch(AccountStoreEvents.DeleteAccountRequested(currentState.currentAccountId))
            }
        }
    }
}
