/*
 * Wraps an upstream flow so each collection passes through a DeselectedAllCollector, yielding only
 * DeselectedAll events.
 */
package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeselectedAllFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect(
            DeselectedAllCollector(collector = collector)
        )
}
