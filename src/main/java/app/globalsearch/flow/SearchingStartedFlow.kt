/*
 * Wraps an untyped upstream and passes on just searching-started events, keeping their original
 * order.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.SearchingStarted] events. */
class SearchingStartedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.SearchingStarted> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.SearchingStarted>) {
        // Nothing is buffered: each collect call subscribes to the upstream again, and an upstream
        // exception ends this flow too.
        upstream.collect { event ->
            if (event is GlobalSearchEvents.SearchingStarted) collector.emit(event)
        }
    }
}
