/*
 * Turns each value from the upstream copy-selection flow into one analytics log command. Nothing
 * runs until collect is called, and each collection wraps the downstream collector in a fresh
 * adapter, so upstream values pass straight through on the collecting coroutine.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CopySelectedEventFlow(
    private val upstream: CopySelectedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CopySelectedEventCollector(collector))
    }

    private class CopySelectedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            (value as SmsMessageEvents.CopySelectedEvent)
            val selectedEvent = EventInfo(
                "CopySelectedEvent",
                "/SmsMessageEvents",
                "UNKNOWN",
                1,
                listOf("sms"),
                emptyList()
            )
            // Exactly one command goes out per upstream value, with Firebase logging turned on.
            collector.emit(LogEventCommand(selectedEvent, logToFirebase = true, firebaseEventName = null))
        }
    }
}
