/*
 * Nothing runs until collect is called, which then collects the upstream and passes on only its
 * PhoneSelectClosed events.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectClosedFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            PhoneSelectClosedCollector(collector)
        )
    }
}
