/*
 * Computes the next subscription state from each event without side effects. Load events set the
 * loading flag and store either a success or a failure. Subscription events toggle
 * isSubscribedToChanges, and list events rebuild the loaded list. Every list stored here is sorted
 * by simSlotIndex, so readers see slots in order however the effect delivered them.
 */
package app.ephone.sim_management.core.state.simSubscriptionsStore

import optional.Loaded
import result.Result
import redux.Reducer
import analytics.phonenumbers.SimSubscriptionsState

object SimSubscriptionsReducer: Reducer<SimSubscriptionsState, SimSubscriptionsEvent> {
    override fun reduce(
        state: SimSubscriptionsState,
        event: SimSubscriptionsEvent
    ): SimSubscriptionsState {
        // The when covers every event subclass with no else branch, so adding an event type fails
        // to compile until it is handled here.
        return when (event) {
            is SimSubscriptionsEvent.LoadFailed -> state.copy(
                loading = false,
                subscriptions = Loaded(Result.Failure(event.failure))
            )

            SimSubscriptionsEvent.LoadRequested -> state.copy(loading = true)

            is SimSubscriptionsEvent.LoadSucceeded -> state.copy(
                loading = false,
                subscriptions = Loaded(
                    Result.Success(
                        event.subscriptions.sortedWith(
                            compareBy { it.simSlotIndex }
                        )
                    )
                )
            )

            // The flag changes only on Subscribed, which the effect sends after collection starts.
            SimSubscriptionsEvent.SubscribeRequested -> state
            SimSubscriptionsEvent.Subscribed -> state.copy(
                isSubscribedToChanges = true,
            )
            SimSubscriptionsEvent.Unsubscribed -> state.copy(
                isSubscribedToChanges = false
            )

            is SimSubscriptionsEvent.SimSubscriptionUpdated -> {
                // Replaces the entry with the same iccId or appends a new one. When either value()
                // call yields null, the base list is empty and the result holds only event.sim.
                // For example, slots [A@0, B@1] and an update B' that shares B's iccId give [A,
                // B'].
                val result = state.subscriptions.value()
                    ?.value()
                    ?.filter { it.iccId != event.sim.iccId }
                    .orEmpty() + event.sim

                state.copy(
                    subscriptions = Loaded(
                        Result.Success(
                            result.sortedWith(compareBy { it.simSlotIndex })
                        )
                    )
                )
            }

            is SimSubscriptionsEvent.SubscriptionsChanged -> {
                val oldSubscriptions = state.subscriptions.value()?.value()

                state.copy(
                    subscriptions = Loaded(
                        Result.Success(
                            event.subscriptions
                                .map { newState ->
                                    // Keep the phone number already known for the same ICCID, if any
                                    newState.copy(
                                        phoneNumber = oldSubscriptions.orEmpty().find { it.iccId == newState.iccId }
                                            ?.phoneNumber
                                                ?: newState.phoneNumber
                                    )
                                }
                                .sortedWith(compareBy { it.simSlotIndex })
                        )
                    )
                )
            }
        }
    }
}
