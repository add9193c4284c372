/*
 * Turns the promo-code store's state into screen models for the promo UI, both as a live flow and
 * as a one-off snapshot. Both entry points call the same mapState, so for a given store state the
 * streamed model and the current model match. Applying states become an input form and Idle hides
 * the screen. Result states become either a user-facing error message or the rewarded amount.
 */
package airtime.presenters

import result.Result
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeState
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.promo.ui.ApplyFailedModel
import app.promo.ui.PromoScreenState
import app.promo.ui.RewardModel
import app.ui.common.ModelPresenter
import airtime.services.PromoCodeError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ApplyPromoCodePresenter(private val store: ApplyPromoCodeStore): ModelPresenter.ModelSource<PromoScreenState> {
    override fun provideViewModelFlow(): Flow<PromoScreenState> {
        // Each state the store emits is mapped as it is collected; nothing is cached in this
        // presenter.
        return store.getStateFlow().map {
            mapState(it)
        }
    }

    /**
     * Reads the store's current state synchronously, so a caller can render before the flow has
     * emitted anything.
     */
    override fun getModel(): PromoScreenState {
        return mapState(store.currentState)
    }

    companion object {
        /**
         * A pure mapping with no side effects. The when is returned as an expression with no else
         * branch, so it must cover every ApplyPromoCodeState type to compile.
         */
        fun mapState(c: ApplyPromoCodeState): PromoScreenState {
            // For Applying, the validation text stays hidden until the user has submitted once, so
            // an untouched field shows no error; isValid takes isApplying as it is.
            return when (c) {
                is ApplyPromoCodeState.Applying -> PromoScreenState.PromoCodeState(
                    promoCode = c.promoCode,
                    message = if (c.hasSubmittedBefore) c.promoCodeValidationFailure else null,
                    isValid = c.isApplying
                )

                is ApplyPromoCodeState.Idle -> PromoScreenState.HiddenState

                is ApplyPromoCodeState.Result -> {
                    // The outcome is re-wrapped as a Result of screen models: a failure keeps only
                    // a message and a success keeps only promoRewardedAmount.
                    val outcome = c.value
                    // The inner when on the error also has no else, so each PromoCodeError type
                    // needs its own message here.
                    PromoScreenState.ResultState(
                        result = when(outcome) {
                            is Result.Failure -> Result.Failure(
                                error = ApplyFailedModel(
                                    message = when(outcome.error) {
                                        is PromoCodeError.BannedUser -> "Your account is banned!"
                                        is PromoCodeError.Deactivated -> "The promo code you used is deactivated!"
                                        is PromoCodeError.ExpiredPromoCode -> "The promo code you used is expired!"
                                        is PromoCodeError.IOError -> "Connection Problem, Please try again!"
                                        is PromoCodeError.OtherError -> "Unknown Issue, Please try again!"
                                        is PromoCodeError.PromoCodeAlreadyApplied -> "You have already applied this promo code!"
                                        is PromoCodeError.PromoCodeLimitReached -> "The promo code you used has already reached its limit!"
                                        is PromoCodeError.UnknownPromoCode -> "The promo code you used doesn't exist"
                                        is PromoCodeError.UnknownUser -> "Failed to access your account, Please try to login again!"
                                    },
                                )
                            )
                            is Result.Success -> Result.Success(
                                RewardModel(outcome.value.promoRewardedAmount)
                            )
                        })
                }

            }


        }
    }


}
