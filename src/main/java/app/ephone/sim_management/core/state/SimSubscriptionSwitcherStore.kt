/*
 * Keeps the selected SIM subscription and serves as its own middleware, turning requests into
 * Switched events that the reducer stores. The subscription list is read live from the
 * subscriptions store, so the current subscription is checked against that list each time it is
 * read.
 */
package app.ephone.sim_management.core.state

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.orDefault
import optional.toOptional
import redux.Middleware
import redux.Store
import app.telecom.sim.SimSubscription
import garlador.SimSubscriptionSwitcherState
import garlador.SubscriptionComparator

class SimSubscriptionSwitcherStore(
    val simSubscriptionStore: SimSubscriptionsStore
) : Store<SimSubscriptionSwitcherState, SimSubscriptionSwitcherEvent>(
    initialState = SimSubscriptionSwitcherState(),
    reducer = SimSwitcherReducer
), Middleware<SimSubscriptionSwitcherState, SimSubscriptionSwitcherEvent> {

    init {
        // Registering itself makes onEvent run for each dispatched event; without it, requests
        // would never become Switched events, because the reducer ignores them.
        addMiddleware(this)
    }

    // A selection that is no longer among the subscriptions yields an empty result
    val currentSubscription: Optional<SimSubscription>
        @JvmName("currentSubscriptionValue") get() = when (val sub = currentState.selectedSubscription) {
            // When nothing is selected, the first subscription is used, or Empty if none are
            // loaded.
            Empty -> subscriptions.firstOrNull().toOptional()
            is Loaded -> sub.value.takeIf { it in subscriptions }.toOptional()
        }

    /**
     * The same subscription, for the callers that ask for it as a call.
     */
    fun getCurrentSubscription() = currentSubscription

    val subscriptions
        get() = simSubscriptionStore.currentState.loadedSubscriptions().orEmpty()

    override suspend fun onEvent(
        dispatch: (SimSubscriptionSwitcherEvent) -> Unit,
        event: SimSubscriptionSwitcherEvent,
        oldState: SimSubscriptionSwitcherState,
        newState: SimSubscriptionSwitcherState
    ) {
        when (event) {
            SimSubscriptionSwitcherEvent.AutoSwitchRequested -> {
                // Cycles to the subscription after the currently selected one
                val sortedSubscriptions = subscriptions.sortedWith(SubscriptionComparator<SimSubscription>())
                // If nothing is selected, the index defaults to 0, so the second sorted
                // subscription is chosen. If the selected slot is missing, indexOfFirst gives -1
                // and the first is chosen. With three subscriptions and index 2 selected, 3 % 3
                // wraps the choice to index 0.
                val currentIndex = currentState.selectedSubscription.map { selected ->
                    sortedSubscriptions.indexOfFirst {
                        it.simSlotIndex == selected.simSlotIndex
                    }
                }.orDefault { 0 }
                val nextIndex = currentIndex + 1
                // An empty list skips the dispatch, which also avoids taking a modulo by zero.
                val nextSubscription = sortedSubscriptions
                    .takeIf { it.isNotEmpty() }
                    ?.getOrNull(nextIndex % sortedSubscriptions.size)
                nextSubscription?.let {
                    dispatch(SimSubscriptionSwitcherEvent.Switched(it))
                }
            }

            is SimSubscriptionSwitcherEvent.SwitchToRequested ->
                dispatch(SimSubscriptionSwitcherEvent.Switched(event.subscription))

            else -> {

            }
        }
    }
}
