/*
 * Holds balance request state in a redux-style store and offers a suspending call that returns a
 * balance. requestBalance first tries the cached latest result. Otherwise it dispatches a
 * Requested event through the store, whose reducer and middleware produce the outcome, and then
 * waits on the event channel for the first Completed or Failed event.
 */
package app.ephone.telecom.balance.state

import app.ephone.telecom.balance.state.BalanceRequestResult.PostpaidBalanceRequestResult as PostpaidBalanceResult
import app.ephone.telecom.balance.state.BalanceRequestResult.PrepaidBalanceRequestResult as PrepaidBalanceResult
import balance.BalanceResult
import balance.RunUssdError
import optional.Optional
import result.Result
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import app.balance.processor.BalanceRequestEventProcessor
import app.balance.processor.BalanceRequestState
import redux.Store
import app.telecom.sim.SimSubscription
import kotlin.time.Duration
import kotlinx.coroutines.flow.onSubscription

class BalanceRequestStore(
    effects: BalanceRequestEventProcessor,
) : Store<BalanceRequestState, BalanceRequestEvents>(
    initialState = BalanceRequestState(),
    reducer = BalanceRequestReducer,
    middleware = effects
) {

    suspend fun requestBalance(
        maxAge: Duration,
        subscription: Optional<SimSubscription>,
        manual: Boolean
    ): Result<RunUssdError, BalanceResult> {
        // Reuse the latest result while it is younger than maxAge and belongs to the same SIM
        currentState.latestResult.getOrNull()?.let {
            // A result counts as fresh when it was requested after now minus maxAge. With a maxAge
            // of five minutes, a result requested two minutes ago passes and one requested six
            // minutes ago does not.
            if (Clock.System.now().minus(maxAge) < it.requestedAt) {
                // ICC IDs are compared as nullable values. If neither side has a subscription or
                // ICC ID, they compare equal, so a request without a SIM can reuse a result that
                // also has none.
                if (subscription.getOrNull()?.iccId == it.withSimSubscription.getOrNull()?.iccId) {
                    // A cached postpaid or prepaid result is copied into the matching
                    // BalanceResult shape, and the prepaid balance field becomes amount.
                    return when (it) {
                        is PostpaidBalanceResult -> Result.Success(
                            BalanceResult.SuccessPostpaid(
                                unpaidAmount = it.unpaidAmount,
                                unbilledAmount = it.unbilledAmount,
                                currency = it.currency,
                                withSimSubscription = it.withSimSubscription,
                                availableCreditAmount = it.availableCreditAmount
                            )
                        )

                        is PrepaidBalanceResult -> Result.Success(
                            BalanceResult.Success(
                                amount = it.balance,
                                currency = it.currency,
                                expiresOn = it.expiresOn,
                                withSimSubscription = it.withSimSubscription
                            )
                        )
                    }
                }
            }
        }
        // The request is dispatched once this listens (the store's events keep no past values).
        val event = eventChannel.onSubscription {
            // Non-manual requests are marked hidden. If this dispatch ran before collection
            // started, a quick reply could be emitted unseen and first would then suspend
            // indefinitely.
            dispatch(
                BalanceRequestEvents.Requested(
                    subscription,
                    hidden = !manual,
                )
            )
        }.filter {
            // Any Completed or Failed event ends the wait, so the else branch below cannot be
            // reached.
            it is BalanceRequestEvents.Failed || it is BalanceRequestEvents.Completed
        }.first()

        return when (event) {
            is BalanceRequestEvents.Failed -> Result.Failure(event.failure)
            is BalanceRequestEvents.Completed -> Result.Success(event.result)

            else -> throw IllegalStateException()
        }

    }
}
