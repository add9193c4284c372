/*
 * Turns each SIM-switcher state into the subscription that should count as selected, checked
 * against what the store currently offers. Collecting this flow collects the upstream state flow
 * through a SelectedSubscriptionCollector, which resolves each state and passes the result
 * downstream. The store is read only when a state arrives, so a store change alone emits nothing
 * until upstream emits again.
 */
package garlador

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore

import app.telecom.sim.SimSubscription


import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.StateFlow

import optional.Empty

import optional.Loaded

import optional.Optional

import optional.toOptional

class SelectedSubscriptionFlow(
    upstream: StateFlow<SimSubscriptionSwitcherState>,
    private val subscriptionStore: SimSubscriptionSwitcherStore
) : Flow<Optional<SimSubscription>> {
    private val upstream: Flow<SimSubscriptionSwitcherState> = upstream

    override suspend fun collect(collector: FlowCollector<Optional<SimSubscription>>) {
        upstream.collect(
            SelectedSubscriptionCollector(
                collector,
                subscriptionStore
            )
        )
    }

    class SelectedSubscriptionCollector(
        private val collector: FlowCollector<Optional<SimSubscription>>,
        private val store: SimSubscriptionSwitcherStore
    ) : FlowCollector<SimSubscriptionSwitcherState> {

        override suspend fun emit(value: SimSubscriptionSwitcherState) {
            // Example: a state holding subscription A while the store lists [B, C] yields
            // null.toOptional(); an Empty state with the same store yields B.
            val selectedSubscription = when (val selectedSubscription = value.selectedSubscription) {
                Empty -> {
                    // Nothing selected yet: fall back to the store's subscriptions
                    store.subscriptions.firstOrNull().toOptional()
                }

                is Loaded -> {
                    // Keep the selection only while the store still offers it
                    if (store.subscriptions.contains(selectedSubscription.value))
                        selectedSubscription.value.toOptional() else
                        null.toOptional()

                }
            }

            collector.emit(selectedSubscription)
        }
    }
}
