/*
 * Narrows an upstream flow to OpenPage events; each collect call starts its own upstream
 * collection through a new OpenPageCollector.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenPageFlow(private val upstream: Flow<Any?>) : Flow<Any?> { // kotlinx.coroutines.flow.Flow
    override suspend fun collect(collector: FlowCollector<Any?>) { // kotlinx.coroutines.flow.FlowCollector
        upstream.collect(OpenPageCollector(collector))
    }
}
