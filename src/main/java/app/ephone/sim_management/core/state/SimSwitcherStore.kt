package app.ephone.sim_management.core.state

/**
 * The SIM switcher's store under the name the recharge view resolves it by.
 */
typealias SimSwitcherStore = SimSubscriptionSwitcherStore
