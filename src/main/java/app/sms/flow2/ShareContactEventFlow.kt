/*
 * Maps share-contact requests arriving from a FilterIsInstanceFlow into analytics log commands.
 * Each collect wraps the downstream collector, and every upstream value yields one identical
 * LogEventCommand with Firebase logging on and no custom Firebase event name.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareContactEventFlow(
    private val upstream:FilterIsInstanceFlow
): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ShareContactEventCollector(collector))
    }

    class ShareContactEventCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The collector accepts nullable values, but a null or any type other than
            // ShareContactRequested makes this cast throw and stops the collection.
            val typedEvent = value as SmsMessageEvents.AttachmentEvents.ShareContactRequested
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "ShareContactRequested",
                        "/SmsMessageEvents/AttachmentEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-attachment"),
                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )


        }

    }

}
