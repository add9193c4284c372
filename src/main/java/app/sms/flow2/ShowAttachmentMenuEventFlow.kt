/*
 * Maps each value from a ShowAttachmentMenuFlow to one analytics command for the attachment-menu
 * event. Every value yields an identical LogEventCommand, because no field of the event feeds the
 * constant event info, and Firebase logging is switched on.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowAttachmentMenuEventFlow(
        private val upstream: ShowAttachmentMenuFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Upstream must emit only ShowAttachmentMenu events. Any other value throws
                // ClassCastException and stops the collection.
                value as SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu
                // The downstream emit suspends until the collector returns, so upstream waits for
                // it.
                collector.emit(LogEventCommand(
                        eventInfo = EventInfo(
                                "ShowAttachmentMenu",
                                "/SmsMessageEvents/AttachmentEvents",
                                "UNKNOWN",
                                1,
                                listOf("sms", "sms-attachment"),
                                emptyList(),
                        ),
                        logToFirebase = true,
                        firebaseEventName = null,
                ))
            }
        })
    }
}
