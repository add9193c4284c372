/*
 * Holds the SIM list, selected subscription id and selection callback that SimSwitcher renders.
 */
package app.sim.switcher

import sim.SimSubscription

data class SimSubscriptionSwitcherViewModel(
    val sims: List<SimSubscription>,
    val selectedSimId: Int,
    val onSelect: (SimSubscription) -> Unit,
)
