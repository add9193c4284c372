package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetTempTimeLogFlow(
    private val upstream: SetTempTimeFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Precondition: upstream must emit only SetTempTime values, since the collector casts each
        // one.
        upstream.collect(SetTempTimeCollector(collector))
    }
}
