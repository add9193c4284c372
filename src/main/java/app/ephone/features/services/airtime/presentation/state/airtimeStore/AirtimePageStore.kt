/*
 * Store for the airtime page that starts Closed and runs AirtimePageReducer with
 * AirtimePageEffects as middleware. It also exposes the account while the page is open.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import account.SignedInAccount as Account
import app.ephone.feature.account.state.account.AccountStore
import optional.Empty
import optional.Loaded
import optional.Optional
import redux.Store

class AirtimePageStore(
    defaultEffect: AirtimePageEffects,
    accountStore: AccountStore,
) : Store<AirtimePageState, AirtimePageEvents>(
    initialState = AirtimePageState.Closed,
    reducer = AirtimePageReducer,
    middleware = defaultEffect,
) {
    /**
     * Derived from currentState on every read. It is Empty while Closed and the Opened state's
     * account otherwise.
     */
    val accountState: Optional<Account>
        get() = when (val state = currentState) {
            is AirtimePageState.Closed -> Empty
            is AirtimePageState.Opened -> Loaded(state.account)
        }

    /**
     * Throws IllegalStateException while the page is Closed, so call it only once an Opened state
     * is current.
     */
    fun requireAccount(): Account =
        when (val account = accountState) {
            Empty -> throw IllegalStateException("there should be account")
            is Loaded -> account.value
        }

}
