package app.sim.ui

/**
 * One SIM row of the selector: the subscription and what choosing it does.
 */
typealias SimSelectorItem = SimSubscriptionSelectorItemViewModel
