/*
 * Turns each HideAttachmentMenu event it receives into one analytics LogEventCommand and passes it
 * downstream; the event's own contents are never read, so every occurrence produces an identical
 * command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class HideAttachmentMenuCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<SmsMessageEvents.AttachmentEvents.HideAttachmentMenu> {
    override suspend fun emit(value: SmsMessageEvents.AttachmentEvents.HideAttachmentMenu) {
        // All EventInfo fields are fixed literals, Firebase logging is switched on, and no
        // separate Firebase event name is supplied.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "HideAttachmentMenu",
                    "/SmsMessageEvents/AttachmentEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-attachment"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
