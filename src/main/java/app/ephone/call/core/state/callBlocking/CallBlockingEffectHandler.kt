/*
 * Turns call-blocking request events into calls on the injected CallBlockingSource and dispatches
 * one outcome event per request. Blocking or unblocking a number yields a Successful or Failed
 * event carrying that number, and a list request yields BlockedNumbersReceived or
 * BlockedNumbersFailed; CallBlockingReducer then applies these outcomes to CallBlockingState.
 */
package app.ephone.call.core.state.callBlocking

import blocking.BlockingFailure
import blocking.CallBlockingSource
import talderio.CallBlockingState
import result.Result
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class CallBlockingEffectHandler(
    private val platformCallBlockingPort: CallBlockingSource
) : Middleware<State, Event> {

    /**
     * Every event and state that reaches this middleware must be a CallBlockingEvent and a
     * CallBlockingState, or the casts below throw ClassCastException.
     */
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        state: State,
        nextState: State
    ) {
        val previousVoipState = state as CallBlockingState
        val newVoipState = nextState as CallBlockingState
        handleEvent(dispatch, event as CallBlockingEvent)
    }

    private suspend fun handleEvent(
        dispatch: EventDispatchFunction,
        event: CallBlockingEvent
    ) {
        // Only the three request events start platform work; outcome and confirmation events,
        // including those dispatched here, fall to the empty else branch, so dispatching them does
        // not loop back into the port.
        when (event) {
            is CallBlockingEvent.BlockNumberRequested -> {
                // The port reports success as a Boolean; the number is echoed in either outcome so
                // the reducer knows which entry to add.
                val result = platformCallBlockingPort.blockNumber(event.number)
                if (result) {
                    dispatch(CallBlockingEvent.BlockNumberSuccessful(event.number))
                } else {
                    dispatch(CallBlockingEvent.BlockNumberFailed(event.number))
                }
            }
            is CallBlockingEvent.UnblockNumberRequested -> {
                val result = platformCallBlockingPort.unblockNumber(event.number)
                if (result) {
                    dispatch(CallBlockingEvent.UnblockNumberSuccessful(event.number))
                } else {
                    dispatch(CallBlockingEvent.UnblockNumberFailed(event.number))
                }
            }
            is CallBlockingEvent.BlockedNumbersRequested -> {
                // A Success carries the full list that replaces the stored one, while a Failure
                // passes its BlockingFailure on unchanged.
                when (val result = platformCallBlockingPort.getBlockedNumbers()) {
                    is Result.Success<*> -> {
                        dispatch(
                            CallBlockingEvent.BlockedNumbersReceived(
                                result.value as List<String>
                            )
                        )
                    }
                    is Result.Failure<*> -> {
                        dispatch(CallBlockingEvent.BlockedNumbersFailed(
                            result.error as BlockingFailure)
                        )
                    }
                }
            }
            else -> { }
        }
    }
}
