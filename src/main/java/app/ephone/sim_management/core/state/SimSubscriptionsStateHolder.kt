package app.ephone.sim_management.core.state

/**
 * The SIM switcher's store under the name that simManagementModule binds it by (SimStateFactory builds it
 * from the one SimSubscriptionsStore, as the switcher's constructor takes it).
 */
typealias SimSubscriptionsStateHolder = SimSubscriptionSwitcherStore
