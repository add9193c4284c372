/*
 * Passes only Switched SIM subscription switcher events on to the wrapped collector and discards
 * every other SimSubscriptionSwitcherEvent subtype without emitting.
 */
package app.wallet.analytics

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import kotlinx.coroutines.flow.FlowCollector

class SwitchedFilterCollector(private val collector: FlowCollector<SimSubscriptionSwitcherEvent>) : FlowCollector<SimSubscriptionSwitcherEvent> {
    override suspend fun emit(value: SimSubscriptionSwitcherEvent) {
        if (value is SimSubscriptionSwitcherEvent.Switched) {
            collector.emit(value)
        }
    }
}
