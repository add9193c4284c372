package app.ephone.sim_management.core.state.simSubscriptionsStore

import org.koin.core.component.KoinComponent
import redux.Store
import analytics.phonenumbers.SimSubscriptionsState

class SimSubscriptionsStore(
    effect: SimSubscriptionsEffect
): Store<SimSubscriptionsState, SimSubscriptionsEvent>(
    initialState = SimSubscriptionsState(),
    reducer = SimSubscriptionsReducer,
    middleware = effect
), KoinComponent {
    /**
     * Reads the current state on each access; nothing is cached here.
     */
    val subscriptions @JvmName("subscriptionsValue") get() = currentState.loadedSubscriptions()

    /**
     * The same list as subscriptions, for the callers that ask for it as a call.
     */
    fun getSubscriptions() = subscriptions

    companion object
}
