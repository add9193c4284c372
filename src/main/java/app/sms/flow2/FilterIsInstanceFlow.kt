/*
 * Wraps an upstream flow so that each collection goes through FilterIsInstanceCollector and yields
 * only share-contact-requested events.
 */
package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
