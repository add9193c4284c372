/*
 * Turns store events into side effects. A subscribe request starts collecting a stream of
 * subscription lists from the repository and feeds each distinct list back as
 * SubscriptionsChanged. An unsubscribe stops that collection, and a load request fetches once and
 * reports the outcome as LoadFailed or LoadSucceeded. Collections run in the class's own scope on
 * the default dispatcher, so they outlive each onEvent call.
 */
package app.ephone.sim_management.core.state.simSubscriptionsStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import result.Result
import redux.Middleware
import ej.TelePackageRepository
import analytics.phonenumbers.SimSubscriptionsState

class SimSubscriptionsEffect(
    private val simSubscriptionService: TelePackageRepository
): Middleware<SimSubscriptionsState, SimSubscriptionsEvent> {
    private val scope = CoroutineScope(Dispatchers.Default)

    override suspend fun onEvent(
        sendEvent: (SimSubscriptionsEvent) -> Unit,
        event: SimSubscriptionsEvent,
        oldState: SimSubscriptionsState,
        newState: SimSubscriptionsState
    ) {
        when (event) {
            SimSubscriptionsEvent.SubscribeRequested -> {
                simSubscriptionService.getBalance().map {
                    // Earlier collections are cancelled before the new launch, so repeated
                    // SubscribeRequested events leave a single collection running.
                    scope.coroutineContext.cancelChildren()
                    it.distinctUntilChanged()
                        .map { subscriptions -> SimSubscriptionsEvent.SubscriptionsChanged(subscriptions) }
                        .onEach(sendEvent)
                        .launchIn(scope)
                    // Sent right after the launch, before any list has arrived, so the reducer
                    // sets isSubscribedToChanges without waiting for data.
                    sendEvent(SimSubscriptionsEvent.Subscribed)
                }
            }

            SimSubscriptionsEvent.Unsubscribed -> {
                // Only the running collection is cancelled; the scope stays usable, so flows
                // launched by a later SubscribeRequested run.
                scope.coroutineContext.cancelChildren()
            }


            SimSubscriptionsEvent.LoadRequested -> {
                when (val result = simSubscriptionService.fetchRecommendations()) {
                    is Result.Failure -> sendEvent(SimSubscriptionsEvent.LoadFailed(result.error))
                    is Result.Success -> sendEvent(SimSubscriptionsEvent.LoadSucceeded(result.value))
                }
            }


            else -> Unit
        }
    }
}
