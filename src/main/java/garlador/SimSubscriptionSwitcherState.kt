/*
 * Holds the switcher's chosen subscription, which starts as Empty until one is picked.
 */
package garlador

import app.telecom.sim.SimSubscription

import optional.Empty

import optional.Optional

import redux.State

data class SimSubscriptionSwitcherState(
    val selectedSubscription: Optional<SimSubscription> = Empty
) : State
