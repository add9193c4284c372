/*
 * Forwards only search-opened events from an untyped upstream, so a collector sees a typed stream.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.SearchOpened] events. */
class SearchOpenedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.SearchOpened> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.SearchOpened>) {
        // The is check rejects null and every other event type, so those are dropped without
        // notice.
        upstream.collect { event ->
            if (event is GlobalSearchEvents.SearchOpened) collector.emit(event)
        }
    }
}
