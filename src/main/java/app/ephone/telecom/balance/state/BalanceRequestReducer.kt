/*
 * Folds balance request events into BalanceRequestState. A dismissal hides the result, a request
 * marks loading, and a failure clears loading. A completion clears loading, sets visibility and
 * replaces the latest result with a timestamped one.
 */
package app.ephone.telecom.balance.state

import app.ephone.telecom.balance.state.BalanceRequestEvents.Completed
import app.ephone.telecom.balance.state.BalanceRequestEvents.DismissedBalanceResult
import app.ephone.telecom.balance.state.BalanceRequestEvents.Failed
import app.ephone.telecom.balance.state.BalanceRequestEvents.Requested
import balance.BalanceResult.NoBalance
import balance.BalanceResult.Success
import balance.BalanceResult.SuccessPostpaid
import optional.Empty
import optional.Loaded
import optional.Optional
import kotlinx.datetime.Clock
import app.balance.processor.BalanceRequestState
import redux.Reducer

object BalanceRequestReducer :
    Reducer<BalanceRequestState, BalanceRequestEvents> {
    @Suppress("CascadeIf")
    override fun reduce(
        state: BalanceRequestState,
        event: BalanceRequestEvents,
    ): BalanceRequestState {
        // Any event that is not one of the first three is cast to Completed; the sealed class has
        // exactly four subtypes, so the cast matches the last one.
        return if (event is DismissedBalanceResult) {
            state.copy(isShowingResult = false)
        } else if (event is Requested) {
            // latestResult and isShowingResult are kept, so an earlier result stays visible while
            // a new request runs.
            state.copy(isRequesting = true)
        } else if (event is Failed) {
            // The failure itself is not stored, and any earlier result and its visibility are left
            // as they were.
            state.copy(isRequesting = false)
        } else {
            val out = (event as Completed)
            val inp = out.result
            // Converts the balance result into the stored form.
            val monitorResult: Optional<BalanceRequestResult> = when (inp) {
                is Success -> Loaded(
                    BalanceRequestResult.PrepaidBalanceRequestResult(
                        inp.amount,
                        inp.currency,
                        inp.expiresOn,
                        inp.withSimSubscription,
                        requestedAt = Clock.System.now(),
                    )
                )
                // An empty result still replaces latestResult. A NoBalance after a successful
                // reading clears the earlier reading.
                NoBalance -> Empty
                is SuccessPostpaid ->
                    Loaded(
                        BalanceRequestResult.PostpaidBalanceRequestResult(
                            inp.unpaidAmount,
                            inp.unbilledAmount,
                            inp.availableCreditAmount,
                            inp.currency,
                            inp.withSimSubscription,
                            requestedAt = Clock.System.now(),
                        )
                    )
            }
            // All three fields are set together, so a completion always ends loading in the same
            // step that stores its result.
            state.copy(
                isRequesting = false,
                isShowingResult = out.shouldShowResult,
                latestResult = monitorResult
            )
        }
    }
}
