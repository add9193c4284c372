/*
 * Forwards an upstream string only when EmptyValues.isEmptyDeep returns true for it, and drops it
 * otherwise.
 */
package app.bank.analytics

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterStringFlow(
    private val upstream: Flow<String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilterStringCollector(collector))
    }

    private class FilterStringCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // The downstream emit runs inside the upstream's emit, so the upstream waits until the
            // value is handled and order is kept.
            if (EmptyValues.isEmptyDeep(value)) downstream.emit(value)
        }
    }
}
