/*
 * Filters an upstream flow down to RechargeMeRequested events by wrapping the caller's collector
 * in a RechargeMeRequestedCollector on every collect call.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeMeRequestedFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            RechargeMeRequestedCollector(
                collector
            )
        )
    }
}
