package app.ephone.sim_management.core.state

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

/**
 * Holds the one SimSubscriptionsStore for those who take the SIM list state through Koin.
 */
class SimSubscriptionsStateHolder(val store: SimSubscriptionsStore)
