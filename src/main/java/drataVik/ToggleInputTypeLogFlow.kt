package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One command per ToggleInputType, logged only while collected; cancelling the collector also
 * stops upstream collection.
 */
class ToggleInputTypeLogFlow(private val upstream : Flow<ComposeStoreEvents.ToggleInputType>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val eventInfo = EventInfo(
                "ToggleInputType",
                "/PelviVioStoreEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            val logEventCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)

            // Back-pressure passes through: upstream waits on this call.
            collector.emit(logEventCommand)
        }
    }
}
