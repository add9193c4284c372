/*
 * Turns each delete confirmation from the upstream flow into an analytics log command built only
 * from constants and hands it to the wrapped collector.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector maps Confirmed events to analytics events.
 * It emits a LogEventCommand for each Confirmed event.
 */
class DeleteConfirmedCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type, so the upstream must deliver only Confirmed
        // events.
        val e = value as SmsMessageEvents.DeleteEvents.Confirmed
        val eventName = "Confirmed"
        val filterPath = "/SmsMessageEvents/DeleteEvents"
        val destination = "UNKNOWN"
        val version = 1
        val tags = listOf("sms", "delete")
        val params = emptyList<EventParam>()
        val eventInfo = EventInfo(eventName, filterPath, destination, version, tags, params)
        val command = LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null)
        // Suspends until the downstream collector has handled the command, so a slow consumer
        // holds back the upstream.
        collector.emit(command)
    }
}
