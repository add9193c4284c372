/*
 * Tracks only whether a bank choice is pending. UserSelectionInitiated sets isFetching to true,
 * and RequestCompleted sets it back to false whether it succeeded or failed; every other event,
 * Requested included, leaves state unchanged.
 */
package app.ephone.banking.core.state.selector

import redux.Reducer
import selection.BankSelectorStoreState

object BankSelectorReducer : Reducer<BankSelectorStoreState, BankSelectorEvents> {
    override fun reduce(state: BankSelectorStoreState, event: BankSelectorEvents): BankSelectorStoreState {
        return when (event) {
            BankSelectorEvents.UserSelectionInitiated -> {
                state.copy(
                    isFetching = true
                )
            }

            is BankSelectorEvents.RequestCompleted -> {
                state.copy(
                    isFetching = false
                )
            }

            else -> state
        }
    }
}
