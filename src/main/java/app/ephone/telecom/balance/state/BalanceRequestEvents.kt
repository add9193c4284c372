/*
 * Events of the balance request flow: a request, its failure or its completion, and dismissal of a
 * shown result. onEvent turns a Requested into a Failed or Completed, and BalanceRequestReducer
 * folds all four into BalanceRequestState.
 */
package app.ephone.telecom.balance.state

import balance.BalanceResult
import balance.RunUssdError
import optional.Empty
import optional.Optional
import redux.Event
import app.telecom.sim.SimSubscription

sealed class BalanceRequestEvents : Event {
    /**
     * @property[hidden]: the result is requested silently and is not shown once it arrives.
     */
    data class Requested(
        val withSimSubscription: Optional<SimSubscription> = Empty,
        val hidden: Boolean = false,
    ) : BalanceRequestEvents()

    /**
     * onEvent sets shouldShowFailure to the opposite of the request's hidden flag; the reducer
     * reads neither field.
     */
    data class Failed(
        val failure: RunUssdError,
        val shouldShowFailure: Boolean,
    ) : BalanceRequestEvents()

    /**
     * shouldShowResult becomes isShowingResult in the reduced state.
     */
    data class Completed(
        val result: BalanceResult,
        val shouldShowResult: Boolean,
    ) : BalanceRequestEvents()

    /**
     * Carries no data and only clears isShowingResult.
     */
    object DismissedBalanceResult : BalanceRequestEvents()
}
