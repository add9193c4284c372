/*
 * Maps each sticker-menu attachment event to an analytics log command with no parameters, flagged
 * for Firebase, and forwards it downstream.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowStickersMenuCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast only checks the type and throws ClassCastException on anything else; the event
        // object itself is never read afterwards.
        val event = value as SmsMessageEvents.AttachmentEvents.ShowStickersMenu
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    "ShowStickersMenu",
                    "/SmsMessageEvents/AttachmentEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-attachment"),
                    emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
