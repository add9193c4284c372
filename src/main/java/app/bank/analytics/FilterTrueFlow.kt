/*
 * Forwards an upstream Boolean only when EmptyValues.isEmptyDeep returns true for it; every other
 * value is dropped without any signal.
 */
package app.bank.analytics

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTrueFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper for each collect call keeps separate collections independent.
        upstream.collect(FilterTrueCollector(collector))
    }

    private class FilterTrueCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            if (EmptyValues.isEmptyDeep(value)) downstream.emit(value)
        }
    }
}
