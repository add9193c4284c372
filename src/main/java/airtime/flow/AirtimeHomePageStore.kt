/*
 * Builds the airtime home page store from a default `AirtimeHomePageState`, the shared
 * `AirtimeHomePageReducer` object and the given effects installed as middleware.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEffects
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageReducer
import redux.Store

class AirtimeHomePageStore(
  effects: AirtimeHomePageEffects,
) : Store<AirtimeHomePageState, AirtimeHomePageEvent>(
  initialState = AirtimeHomePageState(),
  reducer = AirtimeHomePageReducer,
  middleware = effects,
)
