/*
 * States of the promo code store: Idle when closed, Applying while a code is edited and submitted
 * for an account, and Result holding the applier's outcome.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import account.SignedInAccount as Account
import app.ephone.features.services.airtime.domain.ports.out.ApplyPromoCodeResult
import airtime.services.PromoCodeError
import redux.State

sealed interface ApplyPromoCodeState : State {
    object Idle : ApplyPromoCodeState

    data class Applying(
        val account: Account,
        val promoCode: String,
        val promoCodeValidationFailure: String?,
        val hasSubmittedBefore: Boolean,
        val isApplying: Boolean,
    ) : ApplyPromoCodeState

    /**
     * Because this case is named Result, the library type must be written out as result.Result
     * inside it.
     */
    data class Result(
        val value: result.Result<PromoCodeError, ApplyPromoCodeResult>,
    ) : ApplyPromoCodeState
}
