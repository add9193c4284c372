/*
 * Builds the balance-transfer store: it starts from a default BalanceTransferStoreState, reduces
 * BalanceTransferStoreEvents with BalanceTransferStoreReducer, and plugs in the effects as
 * middleware.
 */
package app.balance_transfer.store

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreReducer
import redux.Store

/**
 * Only the effects are injected, so the reducer and the initial state are fixed.
 */
class BalanceTransferStore(
    effects: BalanceTransferStoreEffects,
) : Store<BalanceTransferStoreState, BalanceTransferStoreEvents>(
    initialState = BalanceTransferStoreState(),
    reducer = BalanceTransferStoreReducer,
    middleware = effects,
)
