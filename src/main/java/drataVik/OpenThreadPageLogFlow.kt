package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is logged until collected; each collector runs upstream separately.
 */
class OpenThreadPageLogFlow(private val upstream : Flow<ComposeStoreEvents.OpenThreadPage>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val eventInfo = EventInfo(
                "OpenThreadPage",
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
