/*
 * Watches balance-request events that pass through the redux store. On a Requested event it
 * launches a coroutine that passes this processor, the event and onEventContinuation to the
 * imported onEvent function. It returns without waiting for that coroutine. Every other event is
 * ignored.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestEvents
import app.ephone.telecom.balance.state.onEvent as requestBalanceOnEvent
import balance.RequestBalance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import redux.Event
import redux.Middleware
import redux.State

class  BalanceRequestEventProcessor(val requestBalance: RequestBalance) : Middleware<State, Event>,KoinComponent{
    /**
     * Built on first use and bound to the main dispatcher, so launched work starts on the main
     * thread; nothing here cancels it.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    override suspend fun onEvent(
        onEventContinuation: (Event) -> Unit,
        event: Event,
        prevState: State,
        nextState: State
    ) {
         // These casts throw ClassCastException unless the event and both states have exactly
         // these types.
         val requestEvent = event as BalanceRequestEvents
        val prevBalanceState = prevState as BalanceRequestState
        val nextBalanceState = nextState as BalanceRequestState
        when (requestEvent){
            is BalanceRequestEvents.Requested ->{
                // The request runs outside the event handling and reports its outcome as an event
                scope.launch {
                    requestBalanceOnEvent(this@BalanceRequestEventProcessor, requestEvent, onEventContinuation)
                }
                Unit
            }
            else -> {}
        }

    }
}
