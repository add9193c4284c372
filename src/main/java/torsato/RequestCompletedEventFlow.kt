/*
 * A cold flow that maps each request-completed event from RequestCompletedFilter to one analytics
 * log command, using a new RequestCompletedEventCollector for each collect.
 */
package torsato

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestCompletedEventFlow(private val upstream: RequestCompletedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestCompletedEventCollector(collector))
    }
}
