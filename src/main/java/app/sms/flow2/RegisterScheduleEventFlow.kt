/*
 * Maps schedule-registration events into analytics log commands. Collecting this flow collects the
 * upstream RegisterScheduleFlow and emits one LogEventCommand per upstream event. Because the
 * downstream emit runs inside the upstream emit, the upstream waits until each command is handled.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterScheduleEventFlow(
    private val upstream: RegisterScheduleFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(RegisterScheduleCollector(collector))

    // Turns each schedule registration event into an analytics log command.
    private class RegisterScheduleCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<SmsMessageEvents.ScheduleEvents.RegisterSchedule> {
        // The event's fields are never read, so every command built here is identical. Firebase
        // logging is switched on, and the Firebase event name is left null.
        override suspend fun emit(value: SmsMessageEvents.ScheduleEvents.RegisterSchedule) = downstream.emit(
            LogEventCommand(
                EventInfo(
                    "RegisterSchedule",
                    "/SmsMessageEvents/ScheduleEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-schedule"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
