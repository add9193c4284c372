/*
 * Narrows a stream of switcher states to the selected subscription alone, emitting one value for
 * each source state.
 */
package app.sim.switcher

import app.telecom.sim.SimSubscription
import garlador.SimSubscriptionSwitcherState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import optional.Optional
import kotlinx.coroutines.flow.Flow

class AdaptedFlow(
    private val source: StateFlow<SimSubscriptionSwitcherState>,
) : Flow<Optional<SimSubscription>> {
    override suspend fun collect(collector: FlowCollector<Optional<SimSubscription>>) {
        // Collecting a StateFlow never completes, so this only ends through cancellation.
        source.collect { state ->
            collector.emit(state.selectedSubscription)
        }
    }
}
