/*
 * Wraps a redux Store whose state starts from a default AccountState, is reduced by
 * AccountStoreReducer and passes through the injected handler as middleware.
 */
package app.ephone.feature.account.state.account

import account.SignedInAccount
import account.constraint.Constraint
import account.constraint.ResolutionResult
import optional.Empty
import optional.Loaded
import optional.Optional
import redux.Store
import app.account.state.AccountState

class AccountStore(

    accountStoreEffect: AccountStoreEventHandler

) : Store<AccountState, AccountStoreEvents>(initialState = AccountState(),
    reducer = AccountStoreReducer,
    middleware = accountStoreEffect
) {

    /**
     * Resolves all constraints together against the current accounts and active id; a Found result
     * becomes Loaded, anything else Empty.
     */
    fun queryAccount(vararg constraints: Constraint): Optional<SignedInAccount> =
        Constraint.all(*constraints).resolve(
            accounts = currentState.accounts.toList(),
            accountId = currentState.activeAccountId.orNull()
        ).let { if (it is ResolutionResult.Found) Loaded(it.account) else Empty }

    companion object

}
