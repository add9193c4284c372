/*
 * Pairs one SimSubscription with the callback to run when that SIM is chosen.
 */
package app.sim.ui

import sim.SimSubscription

data class SimSubscriptionSelectorItemViewModel(
    val sim: SimSubscription,
    val onSelected: () -> Unit,
)
