/*
 * Narrows an untyped upstream to RingerSilenced events by collecting it through a new
 * RingerSilencedCollector per collect.
 */
package app.callstore.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RingerSilencedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RingerSilencedCollector(collector))
    }
}
