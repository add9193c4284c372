/*
 * Collecting this flow collects the upstream once per call, and PhoneSelectOpenedCollector keeps
 * only PhoneSelectOpened events.
 */
package airtime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectOpenedFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {

        upstream.collect(
            PhoneSelectOpenedCollector(collector)
        )
    }
}
