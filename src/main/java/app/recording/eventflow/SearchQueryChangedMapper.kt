/*
 * Turns filtered SearchQueryChanged events into analytics commands by collecting the filter
 * through SearchQueryChangedMapperCollector.
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryChangedMapper(
    private val upstream: SearchQueryChangedFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            SearchQueryChangedMapperCollector(
                collector
            )
        )
    }
}
