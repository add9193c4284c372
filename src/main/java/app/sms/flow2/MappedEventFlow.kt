/*
 * Adapts an OpenedFilterFlow into a flow of LogEventCommand by collecting the source through
 * MappedEventCollector, one command per source value.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedEventFlow(val source: OpenedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(MappedEventCollector(collector))
    }
}
