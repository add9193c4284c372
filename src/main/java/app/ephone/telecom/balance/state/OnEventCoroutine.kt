/*
 * Runs one balance request and reports its outcome back as a single Failed or Completed event.
 */
package app.ephone.telecom.balance.state

import app.ephone.telecom.balance.state.BalanceRequestEvents.Completed
import app.ephone.telecom.balance.state.BalanceRequestEvents.Failed
import app.ephone.telecom.balance.state.BalanceRequestEvents.Requested
import result.Result.Failure
import result.Result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.balance.processor.BalanceRequestEventProcessor

internal suspend fun onEvent(
    repository: BalanceRequestEventProcessor,
    events: BalanceRequestEvents,
    dispatch: (BalanceRequestEvents) -> Unit,
) {
    coroutineScope {
        // Only Requested events may be passed; any other event fails this cast with a
        // ClassCastException.
        val balanceRequest = (events as Requested)
        val hidden = balanceRequest.hidden
        val inp = balanceRequest.withSimSubscription
        val balanceResult =
            withContext(Dispatchers.Default) {
                // The request runs on the Default dispatcher, and withContext suspends here until
                // it returns.
                repository.requestBalance.execute(inp)
            }

        // The show flag is the inverse of hidden: a hidden request yields false, so the reducer
        // does not display the outcome.
        val out = when (balanceResult) {
            is Success -> Completed(balanceResult.value, !hidden)
            is Failure -> {
                Failed(
                    balanceResult.error,
                    !hidden,
                )
            }
        }
        // Called after withContext returns, so the event is dispatched from the caller's context,
        // not from Default.
        dispatch(out)
    }
}
