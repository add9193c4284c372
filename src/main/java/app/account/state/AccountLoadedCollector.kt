/*
 * Wraps each upstream value, cast to a signed-in account, in an AccountLoaded event for the
 * downstream collector.
 */
package app.account.state

import account.SignedInAccount as Account
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class AccountLoadedCollector(private val downstream: FlowCollector<AccountStoreEvents>) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A value of any other type throws ClassCastException here, so nothing reaches downstream.
        value as Account
        downstream.emit(AccountStoreEvents.AccountLoaded(value))
    }
}
