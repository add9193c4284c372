/*
 * Yields only the Stopped values of any upstream flow by collecting it through a new
 * StoppedFilterCollector on each collect.
 */
package activityevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoppedEventFlow(private val upstream: Flow<*>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val mappingCollector = StoppedFilterCollector(collector)
        upstream.collect(mappingCollector)
    }
}
