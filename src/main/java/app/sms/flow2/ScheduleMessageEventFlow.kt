/*
 * Turns schedule-message requests from an upstream flow into analytics log commands. Collecting
 * this flow collects the upstream through a collector that casts each value and emits one fixed
 * LogEventCommand per value, so the commands follow upstream order one for one.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleMessageEventFlow(
    private val upstream:ScheduleMessageRequestFlow
): Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ScheduleMessageCollector(collector))
    }

    class ScheduleMessageCollector(
       private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any value that is not a ScheduleMessageRequested makes this cast throw, which ends
            // the whole collection.
            val typedEvent = value as SmsMessageEvents.AttachmentEvents.ScheduleMessageRequested
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "ScheduleMessageRequested",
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
