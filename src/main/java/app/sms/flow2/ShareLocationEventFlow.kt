/*
 * Maps share-location attachment events into analytics log commands. Collecting this flow collects
 * the upstream ShareLocationFlow and emits one LogEventCommand per upstream event. Because the
 * downstream emit runs inside the upstream emit, the upstream waits until each command is handled.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareLocationEventFlow(
    private val upstream: ShareLocationFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(ShareLocationEventCollector(collector))

    // Turns each share-location event into an analytics log command.
    private class ShareLocationEventCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<SmsMessageEvents.AttachmentEvents.ShareLocation> {
        // The event's fields are never read, so every command built here is identical. Firebase
        // logging is switched on, and the Firebase event name is left null.
        override suspend fun emit(value: SmsMessageEvents.AttachmentEvents.ShareLocation) = downstream.emit(
            LogEventCommand(
                EventInfo(
                    "ShareLocation",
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
