/*
 * Narrows the upstream to RechargeValidationFailed events. The upstream's completion and errors
 * reach the caller of collect unchanged.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RechargeValidationFailedFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            RechargeValidationFailedCollector(
                collector
            )
        )
    }
}
