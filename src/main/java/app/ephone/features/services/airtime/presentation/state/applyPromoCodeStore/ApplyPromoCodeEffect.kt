/*
 * Store middleware that runs the side effects of the promo code flow, receiving the state from
 * before and after each event. SubmitRequested is checked against the current Applying state and
 * becomes either SubmitValidationFailed or SubmitStarted carrying the entered code. SubmitStarted
 * calls the promo code applier with the account and code, then dispatches SubmitSucceeded or
 * SubmitFailed depending on its Result. On success the new balance goes to the AirtimePageStore as
 * BalanceUpdated, which is the only link between the two stores.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import result.Result
import airtime.services.PromoCodeApplier
import redux.Middleware

class ApplyPromoCodeEffect(
    private val applyPromoCodePort: PromoCodeApplier,
    private val airtimePageStore: AirtimePageStore,
) : Middleware<ApplyPromoCodeState, ApplyPromoCodeEvent> {

    override suspend fun onEvent(
        dispatch: (ApplyPromoCodeEvent) -> Unit,
        event: ApplyPromoCodeEvent,
        previousState: ApplyPromoCodeState,
        state: ApplyPromoCodeState,
    ) {
        when (event) {
            ApplyPromoCodeEvent.SubmitRequested -> {
                // Outside Applying, for example while Idle or showing a Result, a submit request
                // does nothing.
                if (state is ApplyPromoCodeState.Applying) {
                    // Blank means empty or whitespace only, so "  " fails. A code that passes is
                    // sent on untrimmed.
                    if (state.promoCode.isBlank()) {
                        dispatch(ApplyPromoCodeEvent.SubmitValidationFailed)
                    } else {
                        dispatch(ApplyPromoCodeEvent.SubmitStarted(state.promoCode))
                    }
                }
            }

            is ApplyPromoCodeEvent.SubmitStarted -> {
                // Drops a SubmitStarted that arrives when the state is no longer Applying, for
                // example after Closed reset it to Idle.
                if (state !is ApplyPromoCodeState.Applying) return

                // Suspends this handler until the applier returns a Result holding either a
                // PromoCodeError or an ApplyPromoCodeResult.
                val result = applyPromoCodePort.applyPromoCode(
                    account = state.account,
                    code = event.promoCode,
                )

                when (result) {
                    is Result.Success -> {
                        dispatch(
                            ApplyPromoCodeEvent.SubmitSucceeded(
                                result = result.value,
                            ),
                        )
                    }

                    is Result.Failure -> {
                        dispatch(
                            ApplyPromoCodeEvent.SubmitFailed(
                                failure = result.error,
                            ),
                        )
                    }
                }
            }

            is ApplyPromoCodeEvent.SubmitSucceeded -> {
                // Only newBalance crosses over to the airtime store. The full result stays in this
                // store's Result state.
                airtimePageStore
                    .dispatch(
                        AirtimePageEvents.BalanceUpdated(
                            balance = event.result.newBalance,
                        ),
                    )
            }

            // These events need no side effect, and any state change comes from the reducer alone.
            // Listing them keeps the when exhaustive, so a new event type must be handled here.
            ApplyPromoCodeEvent.Closed,
            is ApplyPromoCodeEvent.Opened,
            is ApplyPromoCodeEvent.PromoCodeChanged,
            is ApplyPromoCodeEvent.SubmitFailed,
            ApplyPromoCodeEvent.SubmitValidationFailed,
            -> Unit
        }
    }
}
