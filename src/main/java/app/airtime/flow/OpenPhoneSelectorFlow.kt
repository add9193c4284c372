package app.airtime.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenPhoneSelectorFlow(
    private val upstream: Flow<Any?>
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Every collect call collects upstream again, turning each upstream value into one
        // LogEventCommand.
        upstream.collect(
            OpenPhoneSelectorCollector<Any?>(collector)
        )
    }
}
