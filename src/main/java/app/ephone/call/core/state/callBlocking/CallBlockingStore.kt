package app.ephone.call.core.state.callBlocking

import talderio.CallBlockingState
import result.Result
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import redux.Store

class CallBlockingStore(
    callBlockingEffect: CallBlockingEffectHandler
) : Store<CallBlockingState, CallBlockingEvent>(
    initialState = CallBlockingState(),
    reducer = CallBlockingReducer,
    middleware = callBlockingEffect
) {

    /**
     * Suspends until the store answers; a failure ends init quietly, without throwing, and nothing
     * is printed.
     */
    suspend fun init() = coroutineScope {
        // Waits for the first received or failed answer to the request, listening before the request goes out (the
        // store's events keep no past values), as DalreNorStore.withDalreNor does.
        val answer = async(start = CoroutineStart.UNDISPATCHED) { eventFlow
            .filter {
                it is CallBlockingEvent.BlockedNumbersReceived || it is CallBlockingEvent.BlockedNumbersFailed
            }
            .map {
                // The else branch cannot be reached, because the filter above lets only these two
                // event types through.
                when (it) {
                    is CallBlockingEvent.BlockedNumbersReceived -> Result.Success(it)
                    is CallBlockingEvent.BlockedNumbersFailed -> Result.Failure(it)
                    else -> throw IllegalStateException("Unexpected event occurred")
                }
            }
            .first() }
        dispatch(CallBlockingEvent.BlockedNumbersRequested)

        when (answer.await()) {
            is Result.Success -> print("Call blocking list loaded")
            is Result.Failure -> Unit
        }
    }
}
