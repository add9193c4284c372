package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one log command per OpenThreadRequested event; each collect starts a fresh collection of
 * upstream.
 */
class OpenThreadRequestedLogFlow(private val upstream : Flow<ComposeStoreEvents.OpenThreadRequested>): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Event contents are never read, so every OpenThreadPage event produces an identical
        // command.
        upstream.collect{
            val eventInfo = EventInfo(
                "OpenThreadRequested",
                "/PelviVioStoreEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            val logEventCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)

            // Suspends until downstream accepts, pacing upstream.
            collector.emit(logEventCommand)
        }
    }
}
