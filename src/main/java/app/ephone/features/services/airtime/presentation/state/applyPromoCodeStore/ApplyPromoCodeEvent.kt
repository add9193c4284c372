/*
 * Events of the promo code store: opening and closing, editing the code, and submitting through
 * validation, start, success and failure.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import account.SignedInAccount as Account
import app.ephone.features.services.airtime.domain.ports.out.ApplyPromoCodeResult
import airtime.services.PromoCodeError
import redux.Event

sealed interface ApplyPromoCodeEvent : Event {
    object Closed : ApplyPromoCodeEvent
    data class Opened(
        val account: Account,
    ) : ApplyPromoCodeEvent

    class PromoCodeChanged(
        val promoCode: String,
    ) : ApplyPromoCodeEvent

    /**
     * Carries no code. The effect reads the code from the current Applying state.
     */
    object SubmitRequested : ApplyPromoCodeEvent

    object SubmitValidationFailed : ApplyPromoCodeEvent

    /**
     * Dispatched by the effect only after the code passes the blank check.
     */
    class SubmitStarted(
        val promoCode: String,
    ) : ApplyPromoCodeEvent

    class SubmitSucceeded(
        val result: ApplyPromoCodeResult,
    ) : ApplyPromoCodeEvent

    class SubmitFailed(
        val failure: PromoCodeError,
    ) : ApplyPromoCodeEvent
}
