/*
 * Passes on only the Switched events from a stream of SIM subscription switcher events. Collecting
 * it collects the upstream through SimSwitchedCollector, which forwards matches unchanged and
 * drops the rest. The output stays typed as SimSubscriptionSwitcherEvent.
 */
package app.bank.analytics

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimSwitchedFlow(
    private val upstream: Flow<SimSubscriptionSwitcherEvent>
) : Flow<SimSubscriptionSwitcherEvent> {
    override suspend fun collect(collector: FlowCollector<SimSubscriptionSwitcherEvent>) {
        upstream.collect(SimSwitchedCollector<SimSubscriptionSwitcherEvent>(collector))
    }

    class SimSwitchedCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other subtype is skipped without emitting or throwing.
            when (value) {
                is SimSubscriptionSwitcherEvent.Switched -> {
                    downstream.emit(value)
                }
                else -> {
                    // no operation
                }
            }
        }
    }
}
