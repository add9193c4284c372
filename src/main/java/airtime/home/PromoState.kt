package airtime.home

import airtime.flow2.PromoRewardShowingState
import app.ui.common.StateListener
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState

/**
 * What the airtime home screen draws: nothing while the page is closed, otherwise the current
 * page and the promo reward dialog when one is showing.
 */
sealed interface PromoState : StateListener {
    object Closed : PromoState

    data class Opened(
        val currentPage: AirtimeViewState,
        val promoRewardShowingState: PromoRewardShowingState?,
    ) : PromoState
}
