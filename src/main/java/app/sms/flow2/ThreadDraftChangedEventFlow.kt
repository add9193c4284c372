/*
 * Maps every value of a plain upstream flow to one fixed analytics command for a changed thread
 * draft, with Firebase logging switched on. The event's own fields never reach the command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreadDraftChangedEventFlow(
        private val upstream: Flow<Any>,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Upstream is typed Flow<Any>, so this cast is the only check. Any value that is
                // not a ThreadDraftChanged event throws ClassCastException and ends the
                // collection, so the upstream flow must already hold only these events.
                value as SmsMessageEvents.ThreadDraftChanged
                collector.emit(LogEventCommand(
                        eventInfo = EventInfo(
                                "ThreadDraftChanged",
                                "/SmsMessageEvents",
                                "UNKNOWN",
                                1,
                                listOf("sms"),
                                emptyList(),
                        ),
                        logToFirebase = true,
                        firebaseEventName = null,
                ))
            }
        })
    }
}
