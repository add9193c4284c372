package simflow

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.telecom.sim.SimSubscription
import garlador.SimSubscriptionSwitcherState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import optional.Optional

/**
 * The switcher's selected SIM, read from the store at each of its states (the wallet selector
 * lists the wallets of that SIM's operator).
 */
fun Flow<SimSubscriptionSwitcherState>.selectedSubscriptionFlow(store: SimSubscriptionSwitcherStore): Flow<Optional<SimSubscription>> =
    map { store.getCurrentSubscription() }
