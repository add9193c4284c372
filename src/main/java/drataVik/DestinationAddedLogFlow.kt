package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one command per DestinationAdded; if upstream completes empty, nothing is emitted,
 * and upstream errors reach the caller of collect.
 */
class DestinationAddedLogFlow(private val upstream : Flow<ComposeStoreEvents.DestinationAdded>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val eventInfo = EventInfo(
                "DestinationAdded",
                "/PelviVioStoreEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            val logEventCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)

            collector.emit(logEventCommand)
        }
    }
}
