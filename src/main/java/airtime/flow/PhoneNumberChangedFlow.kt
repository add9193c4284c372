/*
 * Each collect call starts a fresh collection of the upstream, filtered through
 * PhoneNumberChangedCollector to that event type.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberChangedFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            PhoneNumberChangedCollector(collector)
        )
    }
}
