/*
 * Immutable snapshot of picker state, plus the callback for the "always" toggle.
 */
package app.sim.ui

data class SimSubscriptionSelectorViewModel(
    val sims: List<SimSelectorItem>,
    val currentlySelected: Int,
    val always: Boolean,
    val onAlwaysPreferenceChanged: (Boolean) -> Unit,
)
