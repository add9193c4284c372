/*
 * Maps each value from a DeleteFailedFlow to one fixed analytics command. The value is checked to
 * be a failed SMS delete event, then a LogEventCommand with constant event info and Firebase
 * logging switched on is sent downstream. Each collect call starts a fresh collection of upstream.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteFailedEventFlow(
    private val upstream: DeleteFailedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Any value of another type throws ClassCastException here, which ends the whole
                // collection.
                value as SmsMessageEvents.DeleteEvents.Failed
                collector.emit(LogEventCommand(
                    eventInfo = EventInfo(
                        "Failed",
                        "/SmsMessageEvents/DeleteEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "delete"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ))
            }
        })
    }
}
