/*
 * Maps selection events to store state, where the only field set is whether the user is picking a
 * SIM right now.
 */
package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import redux.Reducer
import tordatro.SimSubscriptionSelectionState

object SimSubscriptionSelectionReducer : Reducer<SimSubscriptionSelectionState, SimSubscriptionSelectionEvent> {

    override fun reduce(
        state: SimSubscriptionSelectionState,
        event: SimSubscriptionSelectionEvent,
    ): SimSubscriptionSelectionState = when (event) {
        is SimSubscriptionSelectionEvent.Requested -> state
        // The flag is set to true here and is cleared only by RequestCompleted. Requests,
        // preference changes and all other events pass the state through unchanged.
        SimSubscriptionSelectionEvent.UserSelectionInitiated -> SimSubscriptionSelectionState(isUserSelecting = true)
        is SimSubscriptionSelectionEvent.RequestCompleted -> SimSubscriptionSelectionState(isUserSelecting = false)
        SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription -> state
        else -> state
    }
}
