/*
 * Connects the promo code reducer and effect in a store that starts Idle until an Opened event.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import redux.Store

class ApplyPromoCodeStore(
    effect: ApplyPromoCodeEffect,
) : Store<ApplyPromoCodeState, ApplyPromoCodeEvent>(
    initialState = ApplyPromoCodeState.Idle,
    reducer = ApplyPromoCodeReducer,
    middleware = effect,
)
