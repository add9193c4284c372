/*
 * Wires the reducer and the effects middleware into a store that starts from a default
 * InAppReviewState.
 */
package app.ephone.libs.inappreview.state

import redux.Store
import zalraria.InAppReviewState

class InAppReviewStore(effects: InAppReviewEffects): Store<InAppReviewState, InAppReviewEvent>(
    initialState = InAppReviewState(),
    reducer = InAppReviewReducer,
    middleware = effects
) {

    companion object
}
