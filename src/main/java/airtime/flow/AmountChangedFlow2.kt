/*
 * Wraps an upstream flow so that each collect call runs the upstream once and hands on only
 * AmountChanged events.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountChangedFlow2(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            AmountChangedCollector(
                collector
            )
        )
    }
}
