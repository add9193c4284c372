/*
 * Wires the balance transfer reducer and effect-handler middleware into a redux Store that starts
 * in the Idle state.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import redux.Store

class BalanceTransferStore(
    effectHandler: BalanceTransferEffectHandler,
) : Store<BalanceTransferState, AirtimeBalanceTransferEvent>(
    initialState = BalanceTransferState.Idle,
    reducer = BalanceTransferReducer,
    middleware = effectHandler,
)
