/*
 * Narrows the upstream flow to ShowStickersMenu events by wrapping each downstream collector in a
 * ShowStickersCollector.
 */
package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowStickersFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ShowStickersCollector(collector))
    }
}
