package app.globalsearch.flow

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only [GlobalSearchEvents.SearchClosed] events. */
class SearchClosedFlow(@JvmField val upstream: Flow<*>) : Flow<GlobalSearchEvents.SearchClosed> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchEvents.SearchClosed>) {
        upstream.collect { event ->
            if (event is GlobalSearchEvents.SearchClosed) collector.emit(event)
        }
    }
}
