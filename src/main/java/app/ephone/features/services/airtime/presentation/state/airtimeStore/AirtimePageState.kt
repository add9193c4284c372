/*
 * Page state is either Closed, or Opened with the signed-in account, the user load result and an
 * optional promo reward state. Opened derives the view state from the load result.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import account.SignedInAccount as Account
import airtime.flow2.PromoRewardShowingState
import app.ephone.features.services.airtime.domain.models.AirtimeUser
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import redux.State

sealed interface AirtimePageState : State {

    object Closed : AirtimePageState

    data class Opened(
        val account: Account,
        val airtimeUser: Result<AirtimeFailure, Optional<AirtimeUser>>,
        val promoRewardShowingState: Optional<PromoRewardShowingState>,
    ) : AirtimePageState {
        /**
         * Set when each instance is built, so every copy of Opened recomputes it. Success(Empty)
         * gives Loading, Success(Loaded(u)) gives HomePage(u), and Failure(e) gives Failed(e).
         */
        val state: AirtimeViewState = when (airtimeUser) {
            is Result.Success -> when (val user = airtimeUser.value) {
                Empty -> AirtimeViewState.Loading
                is Loaded -> AirtimeViewState.HomePage(user = user.value)
            }

            is Result.Failure -> AirtimeViewState.Failed(
                failure = airtimeUser.error,
            )
        }
    }
}
