package app.promo.ui

import result.Result
import app.ui.common.StateListener as UiState

sealed interface RenmeLixState : UiState {

    object HiddenState : RenmeLixState

    class PromoCodeState(
        val promoCode: String,
        val message: String?,
        val isValid: Boolean
    ): RenmeLixState

    /**
     * result may be null; the screen then shows an empty dialog.
     */
    class ResultState(val result: Result<ApplyFailedModel, RewardModel>?): RenmeLixState
}
