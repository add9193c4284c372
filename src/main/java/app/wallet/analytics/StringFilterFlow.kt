/*
 * Filters a string flow: collect wraps the caller's collector, which forwards a string unchanged
 * only when EmptyValues.isEmptyDeep returns true for it and drops it otherwise.
 */
package app.wallet.analytics

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFilterFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    class FilteringCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (EmptyValues.isEmptyDeep(value)) collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteringCollector(collector))
    }
}
