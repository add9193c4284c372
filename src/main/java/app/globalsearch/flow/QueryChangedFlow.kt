/*
 * Narrows an untyped event flow to query-change events, letting callers collect them already
 * typed.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.QueryChanged] events. */
class QueryChangedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.QueryChanged> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.QueryChanged>) {
        // Every collect runs the upstream anew; nulls and other events are skipped, and their
        // order is kept.
        upstream.collect { event ->
            if (event is GlobalSearchEvents.QueryChanged) collector.emit(event)
        }
    }
}
