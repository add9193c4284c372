/*
 * Maps a stream of phone selector states to a stream of their search query strings, with one
 * emission per upstream state.
 */
package rensanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsSearchQueryFlow(
    private val upstream: Flow<PhoneSelectorState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(ContactsSearchQueryFlowCollector(collector))
    }
    class ContactsSearchQueryFlowCollector<T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as PhoneSelectorState
            // Repeated equal queries are emitted again, because no deduplication happens here.
            collector.emit(value.searchQuery)
        }
    }
}
