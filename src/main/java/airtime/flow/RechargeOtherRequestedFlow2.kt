/*
 * Each collect runs the upstream anew and returns when the upstream completes, emitting only its
 * RechargeOtherRequested events to the caller.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeOtherRequestedFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            RechargeOtherRequestedCollector(
                collector
            )
        )
    }
}
