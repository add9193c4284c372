/*
 * Applies switcher events to state. Only Switched changes the state, storing its subscription as
 * the Loaded selection. The request events return the state unchanged, since the store's
 * middleware turns them into Switched.
 */
package app.ephone.sim_management.core.state

import optional.Loaded
import redux.Reducer
import garlador.SimSubscriptionSwitcherState

object SimSwitcherReducer : Reducer<SimSubscriptionSwitcherState, SimSubscriptionSwitcherEvent> {
    override fun reduce(
        state: SimSubscriptionSwitcherState,
        event: SimSubscriptionSwitcherEvent
    ): SimSubscriptionSwitcherState =
        when (event) {
            SimSubscriptionSwitcherEvent.AutoSwitchRequested -> state
            is SimSubscriptionSwitcherEvent.SwitchToRequested -> state
            is SimSubscriptionSwitcherEvent.Switched -> state.copy(
                selectedSubscription = Loaded(event.subscription)
            )
        }
}
