/*
 * Yields only the ToggleInputType events of its upstream flow, in upstream order.
 */
package drataVik

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleInputTypeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(downstream: FlowCollector<Any?>) {
        // Each collect call runs its own upstream collection through a new
        // ToggleInputTypeCollector.
        upstream.collect(ToggleInputTypeCollector(downstream))
    }
}
