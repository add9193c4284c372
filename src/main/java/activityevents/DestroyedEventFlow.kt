/*
 * Yields only the Destroyed values of any upstream flow, wrapping the collector in a new
 * DestroyedFilterCollector on every collect call.
 */
package activityevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DestroyedEventFlow(private val upstream: Flow<*>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val mappingCollector = DestroyedFilterCollector(collector)
        upstream.collect(mappingCollector)
    }
}
