/*
 * Tracks only whether the user is choosing a wallet: UserSelectionInitiated sets isUserSelecting,
 * RequestCompleted clears it, and every other event returns the state unchanged.
 */
package app.ephone.wallet.core.state.selector

import redux.Reducer
import torsato.WalletSelectorState

object WalletSelectorReducer : Reducer<WalletSelectorState, WalletSelectorEvents> {
  override fun reduce(
      state: WalletSelectorState,
      event: WalletSelectorEvents,
  ): WalletSelectorState {
    var selectorState = state
    if (event is WalletSelectorEvents.RequestCompleted) {
      selectorState = selectorState.copy(isUserSelecting = false)
    } else if (
        event == WalletSelectorEvents.UserSelectionInitiated
    ) selectorState = selectorState.copy(isUserSelecting = true)

    return selectorState
  }
}
