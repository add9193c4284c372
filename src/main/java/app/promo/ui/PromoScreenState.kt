/*
 * Models the promo screen as three states: hidden, entering a code with its validity and optional
 * message, or showing a result.
 */
package app.promo.ui

import result.Result
import app.ui.common.StateListener as UiState

sealed interface PromoScreenState : UiState {

    object HiddenState : PromoScreenState

    class PromoCodeState(
        val promoCode: String,
        val message: String?,
        val isValid: Boolean
    ): PromoScreenState

    /**
     * A null result is allowed here, and PromoScreen then shows an empty dialog.
     */
    class ResultState(val result: Result<ApplyFailedModel, RewardModel>?): PromoScreenState
}
