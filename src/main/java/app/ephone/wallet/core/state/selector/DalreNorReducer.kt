package app.ephone.wallet.core.state.selector

import redux.Reducer
import torsato.DalreNorState

/**
 * Touches only showSelector. UserSelectionInitiated turns it on and RequestCompleted turns it off.
 * Every other event returns the state unchanged.
 */
object DalreNorReducer : Reducer<DalreNorState, DalreNorEvents> {
  override fun reduce(
      state: DalreNorState,
      event: DalreNorEvents,
  ): DalreNorState {
    var selectorState = state
    if (event is DalreNorEvents.RequestCompleted) {
      selectorState = selectorState.copy(isUserSelecting = false)
    } else if (
        event == DalreNorEvents.UserSelectionInitiated
    ) selectorState = selectorState.copy(isUserSelecting = true)

    return selectorState
  }
}
