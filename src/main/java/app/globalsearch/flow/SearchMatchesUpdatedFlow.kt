/*
 * Filters an untyped event flow down to search-match updates, handing them on with their type
 * narrowed by the smart cast.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.SearchMatchesUpdated] events. */
class SearchMatchesUpdatedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.SearchMatchesUpdated> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.SearchMatchesUpdated>) {
        // Emit suspends until the downstream finishes each update, holding the upstream back
        // meanwhile.
        upstream.collect { event ->
            if (event is GlobalSearchEvents.SearchMatchesUpdated) collector.emit(event)
        }
    }
}
