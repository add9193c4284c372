package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchOpenedLogFlow(
    private val upstream: SearchOpenedFlow
):Flow<LogEventCommand>{
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each value from upstream becomes exactly one log command downstream.
        upstream.collect(SearchOpenedCollector(collector))
    }
}
