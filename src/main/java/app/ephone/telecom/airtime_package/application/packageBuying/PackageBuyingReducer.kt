/*
 * Maps each purchase event to the next state without reading the current one. A request becomes
 * Buying, and a failure keeps its UssdResult. A success drops its outcome and yields
 * SucceededState.
 */
package app.ephone.telecom.airtime_package.application.packageBuying

import redux.Event
import redux.Reducer
import redux.State

object PackageBuyingReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        val currentState = state as PackageBuyingState
        val evt = event as PackageBuyingEvents
        // This when covers every subtype of the sealed events, so adding an event will not compile
        // until it is handled here.
        val newState = when (evt) {
            is PackageBuyingEvents.BuyRequested -> PackageBuyingState.Buying(
                packageToBuy = evt.packageToBuy,
                buyFor = evt.buyPackageFor
            )
            is PackageBuyingEvents.BuyFailed -> PackageBuyingState.Failure(evt.failure)
            is PackageBuyingEvents.BuySucceeded -> PackageBuyingState.SucceededState
        }
        return newState
    }
}
