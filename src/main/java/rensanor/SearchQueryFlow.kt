package rensanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream, passing on every state's query, including unchanged repeats.
 */
class SearchQueryFlow(
    private val upstream: Flow<RensaNorState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(SearchQueryFlowCollector(collector))
    }
    class SearchQueryFlowCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not a RensaNorState throws ClassCastException here.
            value as RensaNorState
            collector.emit(value.searchQuery)
        }
    }
}
