/*
 * Narrows upstream to ToDialing events by collecting it through a fresh ToDialingCollector on each
 * collect.
 */
package app.callstore.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToDialingFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ToDialingCollector(collector))
    }
}
