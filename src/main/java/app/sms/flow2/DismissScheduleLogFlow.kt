package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream value into exactly one analytics LogEventCommand, emitted in upstream order.
 */
class DismissScheduleLogFlow(
    val upstream: Flow<Any>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DismissScheduleCollector(collector))
    }

    class DismissScheduleCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Upstream must emit only DismissSchedule events. Any other value, including null,
            // makes this cast throw and ends collection with that exception.
            val event = value as SmsMessageEvents.ScheduleEvents.DismissSchedule
            val logCommand = LogEventCommand(
                eventInfo = EventInfo(
                    "DismissSchedule",
                    "/SmsMessageEvents/ScheduleEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-schedule"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            downstream.emit(logCommand)
        }
    }
}
