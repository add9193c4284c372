package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentChangedLogFlow(private val upstream : Flow<ComposeStoreEvents.ContentChanged>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect{
            val eventInfo = EventInfo(
                "ContentChanged",
                "/PelviVioStoreEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            // One command per ContentChanged, identical whatever the event carries.
            val logEventCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)

            // Suspends until the collector finishes, so slow handling holds back upstream.
            collector.emit(logEventCommand)
        }
    }
}
