package app.ephone.sim_management.core.state.simSubscriptionsStore

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.sample
import org.koin.core.context.GlobalContext

object SimSubscriptionsEffectsProvider: EventFlowSource {
    override fun getEventFlow(): Flow<SimSubscriptionsEvent> {
        // Resolved from the global Koin context on each call, so Koin must already be started with
        // the store registered.
        val scope = GlobalContext.get().get<SimSubscriptionsStore>()
        val events = scope.eventFlow

        // sample(3000) forwards at most the latest SubscriptionsChanged per 3000 ms period, so
        // five changes within one period arrive as one.
        return merge(
            events.filterIsInstance<SimSubscriptionsEvent.SubscribeRequested>().map { it },

            events.filterIsInstance<SimSubscriptionsEvent.Subscribed>().map { it },
            events.filterIsInstance<SimSubscriptionsEvent.Unsubscribed>().map { it },

            events.filterIsInstance<SimSubscriptionsEvent.LoadRequested>().map { it },
            events.filterIsInstance<SimSubscriptionsEvent.LoadFailed>().map { it },
            events.filterIsInstance<SimSubscriptionsEvent.LoadSucceeded>().map { it },

            // Subscription changes can arrive in bursts, so they are sampled
            events.filterIsInstance<SimSubscriptionsEvent.SubscriptionsChanged>().sample(3000).map { it },
            events.filterIsInstance<SimSubscriptionsEvent.SimSubscriptionUpdated>().map { it },
        )
    }
}
