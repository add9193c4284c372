/*
 * Events for the SIM switcher: two public requests, plus an internal Switched event that the
 * store's middleware emits and the reducer records.
 */
package app.ephone.sim_management.core.state

import redux.Event
import app.telecom.sim.SimSubscription

sealed class SimSubscriptionSwitcherEvent : Event {
  object AutoSwitchRequested : SimSubscriptionSwitcherEvent()
  data class SwitchToRequested(val subscription: SimSubscription) : SimSubscriptionSwitcherEvent()
  internal data class Switched(val subscription: SimSubscription) : SimSubscriptionSwitcherEvent()
}
