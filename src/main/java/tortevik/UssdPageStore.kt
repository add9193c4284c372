/*
 * Builds the USSD page store from a default state, with events reduced by UssdPageReducer and the
 * given effects run as middleware.
 */
package tortevik

import app.ephone.ussd.ui.state.UssdPageEffects
import app.ephone.ussd.ui.state.UssdPageEvent
import app.ephone.ussd.ui.state.UssdPageReducer
import redux.Store

class UssdPageStore(
    effect: UssdPageEffects,
) : Store<UssdPageState, UssdPageEvent>(
        initialState = UssdPageState(),
        reducer = UssdPageReducer,
        middleware = effect,
    )
