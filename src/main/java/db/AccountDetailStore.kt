/*
 * Builds the account detail store. It starts from a default AccountDetailState and uses
 * AccountDetailReducer as its reducer, with the given effects supplied as middleware.
 */
package db

import app.ephone.feature.account.state.accountDetail.AccountDetailEffects
import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import app.ephone.feature.account.state.accountDetail.AccountDetailReducer
import app.ephone.feature.account.state.accountDetail.AccountDetailState
import redux.Store

class AccountDetailStore(accountDetailEffects: AccountDetailEffects) :
    Store<AccountDetailState, AccountDetailEvents>(
        initialState = AccountDetailState(), // 初期状態
        reducer = AccountDetailReducer, // Reducer
        middleware = accountDetailEffects // Effect
    )
