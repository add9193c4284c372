/*
 * Holds call blocking state in a generic Store with a default CallBlockingState,
 * CallBlockingReducer as reducer and the effect handler as middleware. init starts the first load
 * of blocked numbers and suspends until that load's outcome event arrives.
 */
package app.ephone.call.core.state.callBlocking

import talderio.CallBlockingState
import result.Result
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import redux.Store
import kotlinx.coroutines.flow.onSubscription

class CallBlockingStore(
    callBlockingEffect: CallBlockingEffectHandler
) : Store<CallBlockingState, CallBlockingEvent>(
    initialState = CallBlockingState(),
    reducer = CallBlockingReducer,
    middleware = callBlockingEffect
) {

    /**
     * This must run in a coroutine. It returns only after a BlockedNumbersReceived or
     * BlockedNumbersFailed event, so it stays suspended if neither is ever emitted.
     */
    suspend fun init() {
        // Waits for the first received or failed answer to the request, dispatched once it listens
        // (the store's events keep no past values)
        val event = eventFlow
            .onSubscription { dispatch(CallBlockingEvent.BlockedNumbersRequested) }
            .filter {
                it is CallBlockingEvent.BlockedNumbersReceived || it is CallBlockingEvent.BlockedNumbersFailed
            }
            .map {
                // The else branch cannot be reached, because the filter above passes only the two
                // handled event types.
                when (it) {
                    is CallBlockingEvent.BlockedNumbersReceived -> Result.Success(it)
                    is CallBlockingEvent.BlockedNumbersFailed -> Result.Failure(it)
                    else -> throw IllegalStateException("Unexpected event occurred")
                }
            }
            .first()

        // On success a message is printed to standard output and a failure is ignored; the outcome
        // is not returned to the caller.
        when (event) {
            is Result.Success -> print("Call blocking list loaded")
            is Result.Failure -> Unit
        }
    }
}
