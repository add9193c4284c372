/*
 * Wraps an upstream flow so that only values accepted by ResetFilterCollector reach the collector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ResetFilterCollector(collector))
    }

}
