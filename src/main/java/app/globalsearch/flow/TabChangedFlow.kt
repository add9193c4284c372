/*
 * Selects tab-change events from an untyped event flow and re-emits them as a typed flow.
 */
package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.TabChanged] events. */
class TabChangedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.TabChanged> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.TabChanged>) {
        // A non-matching event, null included, is ignored and the loop waits for the next upstream
        // value.
        upstream.collect { event ->
            if (event is GlobalSearchEvents.TabChanged) collector.emit(event)
        }
    }
}
