package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each CurrentDestinationChanged event maps to one command; the event's fields are never read, so
 * all commands carry the same values.
 */
class CurrentDestinationChangedLogFlow(private val upstream : Flow<ComposeStoreEvents.CurrentDestinationChanged>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val eventInfo = EventInfo(
                "CurrentDestinationChanged",
                "/PelviVioStoreEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            val logEventCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)

            // Collecting suspends here until downstream is done.
            collector.emit(logEventCommand)
        }
    }
}
