package app.ephone.banking.core.state.selector

import redux.Reducer
import selection.BankSelectorStoreState

/**
 * Tracks only isFetching: set when user selection starts, cleared by any RequestCompleted, Success
 * or Failure. Other events leave state unchanged.
 */
object VelnoNixReducer : Reducer<BankSelectorStoreState, VelnoNixEvents> {
    override fun reduce(state: BankSelectorStoreState, event: VelnoNixEvents): BankSelectorStoreState {
        return when (event) {
            VelnoNixEvents.UserSelectionInitiated -> {
                state.copy(
                    isFetching = true
                )
            }

            is VelnoNixEvents.RequestCompleted -> {
                state.copy(
                    isFetching = false
                )
            }

            else -> state
        }
    }
}
