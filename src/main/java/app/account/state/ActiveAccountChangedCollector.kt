/*
 * Wraps every account it receives in an ActiveAccountChanged event and forwards that event to the
 * downstream collector, one for one.
 */
package app.account.state

import account.SignedInAccount as Account
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class ActiveAccountChangedCollector(
    private val upstream: FlowCollector<Any>
): FlowCollector<Account> {
    override suspend fun emit(value: Account) {
        upstream.emit(AccountStoreEvents.ActiveAccountChanged(
            account = value
        ))
    }
}
