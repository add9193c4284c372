package garlador

import app.telecom.sim.SimSubscription

import functional.Empty

import functional.Optional

import redux.State

/**
 * Defaults to Empty, meaning no subscription has been selected yet.
 */
data class SimSubscriptionSwitcherState(
    val selectedSubscription: Optional<SimSubscription> = Empty
) : State
