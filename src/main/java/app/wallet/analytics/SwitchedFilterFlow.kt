/*
 * Narrows an upstream SIM subscription switcher event flow to Switched events by routing each
 * collection through SwitchedFilterCollector, and keeps the declared element type unchanged.
 */
package app.wallet.analytics

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchedFilterFlow(private val upstream: Flow<SimSubscriptionSwitcherEvent>) : Flow<SimSubscriptionSwitcherEvent> {
    override suspend fun collect(collector: FlowCollector<SimSubscriptionSwitcherEvent>) {
        upstream.collect(SwitchedFilterCollector(collector))
    }
}
