/*
 * Maps each incoming SetTempTime schedule event to a fixed analytics LogEventCommand flagged for
 * Firebase and forwards it to the wrapped collector.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class SetTempTimeCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type, so upstream must emit only SetTempTime
        // events.
        value as SmsMessageEvents.ScheduleEvents.SetTempTime
        val command = LogEventCommand(
            eventInfo = EventInfo(
                "SetTempTime",
                "/SmsMessageEvents/ScheduleEvents",
                "UNKNOWN",
                1,
                listOf("sms", "sms-schedule"),
                emptyList(),
            ), logToFirebase = true, firebaseEventName = null
        )
        collector.emit(command)
    }
}
