/*
 * Reducer that computes the next promo code state for each event. Opened always starts a fresh
 * Applying state with an empty code already marked as failing validation, and Closed returns to
 * Idle from any state. Editing, submitting and starting only change an Applying state and leave
 * Idle or Result as they are. Success or failure replaces any state with a Result.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import result.Result
import redux.Reducer

object ApplyPromoCodeReducer : Reducer<ApplyPromoCodeState, ApplyPromoCodeEvent> {
    override fun reduce(
        state: ApplyPromoCodeState,
        event: ApplyPromoCodeEvent,
    ): ApplyPromoCodeState = when (event) {
        ApplyPromoCodeEvent.Closed -> {
            ApplyPromoCodeState.Idle
        }

        is ApplyPromoCodeEvent.Opened -> {
            // The initial failure text is the same one PromoCodeChanged gives for a blank code, so
            // "" yields "Promo Code Required".
            ApplyPromoCodeState.Applying(
                account = event.account,
                promoCode = "",
                promoCodeValidationFailure = "Promo Code Required",
                hasSubmittedBefore = false,
                isApplying = false,
            )
        }

        is ApplyPromoCodeEvent.PromoCodeChanged -> {
            if (state is ApplyPromoCodeState.Applying) {
                state.copy(
                    promoCode = event.promoCode,
                    promoCodeValidationFailure = if (event.promoCode.isBlank()) "Promo Code Required" else null,
                )
            } else {
                state
            }
        }

        // Records that a submit was tried, even if validation then fails.
        ApplyPromoCodeEvent.SubmitRequested -> {
            if (state is ApplyPromoCodeState.Applying) {
                state.copy(
                    hasSubmittedBefore = true,
                )
            } else {
                state
            }
        }

        // The state is left unchanged, since hasSubmittedBefore was already set by
        // SubmitRequested.
        ApplyPromoCodeEvent.SubmitValidationFailed -> {
            state
        }

        is ApplyPromoCodeEvent.SubmitStarted -> {
            // isApplying is never reset to false here. The state only leaves Applying when
            // SubmitSucceeded, SubmitFailed or Closed replaces it.
            if (state is ApplyPromoCodeState.Applying) {
                state.copy(
                    isApplying = true,
                )
            } else {
                state
            }
        }

        is ApplyPromoCodeEvent.SubmitSucceeded -> {
            ApplyPromoCodeState.Result(
                value = Result.Success(event.result),
            )
        }

        is ApplyPromoCodeEvent.SubmitFailed -> {
            ApplyPromoCodeState.Result(
                value = Result.Failure(event.failure),
            )
        }
    }
}
