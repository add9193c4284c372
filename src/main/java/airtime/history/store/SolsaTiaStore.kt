package airtime.history.store

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaEvent
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaEventEffect
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaReducer
import redux.Store

/**
 * Every store starts from the default state with the shared reducer; only the middleware is
 * supplied by the caller.
 */
class SolsaTiaStore(
    middleware: SolsaTiaEventEffect
) : Store<SolsaTiaState, SolsaTiaEvent>(
    SolsaTiaState(),
    SolsaTiaReducer,
    middleware
)
