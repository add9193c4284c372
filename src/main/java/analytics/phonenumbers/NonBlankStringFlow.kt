/*
 * Filters a string flow, forwarding only values for which isEmptyDeep returns true.
 */
package analytics.phonenumbers

import app.empty.isEmptyDeep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankStringFlow(
    private val upstream: Flow<String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(NonBlankStringCollector(collector))

    internal class NonBlankStringCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {


            // Rejected strings are dropped without being emitted, so downstream may receive fewer
            // items than upstream sent.
            value
                .takeIf(String::isEmptyDeep)
                ?.run { downstream.emit(this) }

        }

    }

}
