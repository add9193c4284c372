/*
 * Turns each incoming value into an analytics LogEventCommand flagged for Firebase, and emits it
 * to the wrapped collector.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class MappedEventCollector<T>(val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not SmsMessageEvents.Opened.
        val opened = value as SmsMessageEvents.Opened
        // All fields are constants, so every Opened event produces an identical EventInfo.
        val eventInfo = EventInfo(
            "Opened",
            "/SmsMessageEvents",
            "UNKNOWN",
            1,
            listOf("sms"),
            emptyList()
        )
        val logCommand = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)
        collector.emit(logCommand)
    }
}
