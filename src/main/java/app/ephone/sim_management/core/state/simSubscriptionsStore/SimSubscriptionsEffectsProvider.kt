/*
 * Builds one analytics stream for the subscription store. It takes the store's event flow, splits
 * it by event type and wraps each branch in its own log flow, then merges all branches into a
 * single Flow of LogEventCommand. The store is resolved from Koin's global context, so Koin must
 * be started with SimSubscriptionsStore registered before getEventFlow is called.
 */
package app.ephone.sim_management.core.state.simSubscriptionsStore

import analytics.EventFlowSource
import analytics.phonenumbers.LoadFailedFilter
import analytics.phonenumbers.LoadFailedLogFlow
import analytics.phonenumbers.LoadRequestedFilter
import analytics.phonenumbers.LoadRequestedLogFlow
import analytics.phonenumbers.LoadSucceededFlow
import analytics.phonenumbers.SimSubscriptionUpdatedFlow
import analytics.phonenumbers.SubscribeRequestedFlow
import analytics.phonenumbers.SubscribeRequestedLogFlow
import analytics.phonenumbers.SubscribedFlow
import analytics.phonenumbers.SubscribedLogFlow
import analytics.phonenumbers.SubscriptionsChangedLogFlow
import analytics.phonenumbers.UnsubscribedFilter
import analytics.phonenumbers.UnsubscribedLogFlow
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.sample
import org.koin.core.context.GlobalContext

object SimSubscriptionsEffectsProvider: EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // Resolved on each call; the value named scope is the store itself, and every branch below
        // filters its eventFlow.
        val scope = GlobalContext.get().get<SimSubscriptionsStore>()
        val events = scope.eventFlow

        // Each branch filters the same events flow by a distinct subclass, so every event reaches
        // exactly one wrapper. The SubscriptionsChanged branch samples, emitting at most the
        // latest change per 3000 ms window, so five changes within one window yield a single log
        // command.
        return merge(
            events.filterIsInstance<SimSubscriptionsEvent.SubscribeRequested>().let { SubscribeRequestedLogFlow(SubscribeRequestedFlow(it)) },

            events.filterIsInstance<SimSubscriptionsEvent.Subscribed>().let { SubscribedLogFlow(SubscribedFlow(it)) },
            events.filterIsInstance<SimSubscriptionsEvent.Unsubscribed>().let { UnsubscribedLogFlow(UnsubscribedFilter(it)) },

            events.filterIsInstance<SimSubscriptionsEvent.LoadRequested>().let { LoadRequestedLogFlow(LoadRequestedFilter(it)) },
            events.filterIsInstance<SimSubscriptionsEvent.LoadFailed>().let { LoadFailedLogFlow(LoadFailedFilter(it)) },
            events.filterIsInstance<SimSubscriptionsEvent.LoadSucceeded>().let(::LoadSucceededFlow),

            // Subscription changes can arrive in bursts, so they are sampled
            events.filterIsInstance<SimSubscriptionsEvent.SubscriptionsChanged>().sample(3000).let(::SubscriptionsChangedLogFlow),
            events.filterIsInstance<SimSubscriptionsEvent.SimSubscriptionUpdated>().let(::SimSubscriptionUpdatedFlow),
        )
    }
}
