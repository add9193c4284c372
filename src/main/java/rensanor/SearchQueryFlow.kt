/*
 * Exposes the search query of each phone selector state as a stream of strings, emitting once per
 * upstream state, including repeats of equal values.
 */
package rensanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryFlow(
    private val upstream: Flow<PhoneSelectorState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Nothing upstream runs until collect is called.
        return upstream.collect(SearchQueryFlowCollector(collector))
    }
    class SearchQueryFlowCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as PhoneSelectorState
            collector.emit(value.searchQuery)
        }
    }
}
