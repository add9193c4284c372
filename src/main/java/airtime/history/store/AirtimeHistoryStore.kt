package airtime.history.store

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryEvent
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryEventEffect
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryReducer
import redux.Store

/**
 * Every store starts from the default state with the shared reducer; only the middleware is
 * supplied by the caller.
 */
class AirtimeHistoryStore(
    middleware: AirtimeHistoryEventEffect
) : Store<AirtimeHistoryState, AirtimeHistoryEvent>(
    AirtimeHistoryState(),
    AirtimeHistoryReducer,
    middleware
)
