/*
 * Turns each value from a FilteredSmsEventFlow into a LogEventCommand for an analytics event named
 * SetTempDate, marked for Firebase logging. Collecting it collects the upstream through a nested
 * collector that builds and emits exactly one command per upstream value.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetTempDateFlow(
    val upstream: FilteredSmsEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SetTempDateCollector(collector))
    }

    class SetTempDateCollector(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Upstream values must be SetTempDate events: any other value, including null, makes
            // this cast throw and ends collection.
            val event = value as SmsMessageEvents.ScheduleEvents.SetTempDate
            val logCommand = LogEventCommand(
                eventInfo = EventInfo(
                    "SetTempDate",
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
