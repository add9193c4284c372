/*
 * Maps each date-picker visibility toggle from the upstream flow to one analytics LogEventCommand
 * tagged sms and sms-schedule. Collecting it collects the upstream through a wrapping collector
 * that emits straight downstream, with no buffering.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Converts [ToggleDatePickerFlow] into [LogEventCommand]. */
class ScheduleDatePickerFlow(private val upstream: ToggleDatePickerFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    private class Collector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any value of another type makes this cast throw ClassCastException and ends
            // collection.
            val event = value as SmsMessageEvents.ScheduleEvents.ToggleDatePickerDialogVisibility

            // The command holds only fixed values and an empty parameter list, so every toggle
            // logs the same event.
            downstream.emit(
                value = LogEventCommand(
                    eventInfo = EventInfo(
                        "ToggleDatePickerDialogVisibility",
                        "/SmsMessageEvents/ScheduleEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "sms", "sms-schedule"
                        ),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        }
    }
}
