package cybeno

import app.ephone.uber.state.CybeNoEvents
import app.ephone.uber.state.CybeNoState
import app.ephone.uber.state.CybeNoReducer

import app.uber.auth.UberStore

import redux.Middleware
import redux.Store

/**
 * Store seeded with UberState(0), reduced by CybeNoReducer, with effect as its middleware.
 */
class CybeNoEffectsProcessor(
    effect: Middleware<CybeNoState, CybeNoEvents>,
    locationService: UberStore
) : Store<CybeNoState, CybeNoEvents>(
    CybeNoState(), CybeNoReducer, effect
) {

}
