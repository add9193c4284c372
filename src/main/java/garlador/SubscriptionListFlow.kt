package garlador

import analytics.phonenumbers.SimSubscriptionsState

import app.telecom.sim.SimSubscription

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.StateFlow

/**
 * Emits once per upstream state, in the same order; nothing is filtered or deduplicated.
 */
class SubscriptionListFlow(upstream: StateFlow<SimSubscriptionsState>) :
    Flow<List<SimSubscription>> {
    private val upstream: Flow<SimSubscriptionsState> = upstream

    // Overriding the collect method of the Flow interface
    override suspend fun collect(collector: FlowCollector<List<SimSubscription>>) {
        // Collecting from the upstream flow and transforming it using the SubscriptionListCollector
        upstream.collect(SubscriptionListCollector(collector))
    }

    /**
     * A state with no loaded subscriptions yields an empty list, never null, so "not loaded" and
     * "no subscriptions" both reach the collector as an empty list.
     */
    class SubscriptionListCollector(private val collector: FlowCollector<List<SimSubscription>>) :
        FlowCollector<SimSubscriptionsState> {
        // Override the emit method to map the SimSubscriptionsState to its list of subscriptions
        override suspend fun emit(value: SimSubscriptionsState) {
            // Get the loaded subscriptions from the SimSubscriptionsState
            val subscriptions = value.loadedSubscriptions() ?: listOf()
            // Emit the subscriptions to the downstream collector
            collector.emit(subscriptions)
        }
    }
}
