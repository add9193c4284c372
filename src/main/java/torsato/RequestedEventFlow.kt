/*
 * A cold flow that maps each event from RequestedEventFilter to one analytics log command, using a
 * new RequestedEventCollector for each collect.
 */
package torsato

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestedEventFlow(private val upstream: RequestedEventFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestedEventCollector(collector))
    }
}
