package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each Cancelled event into one log command with an empty parameter list; no field of the
 * event is read.
 */
class CancelledEventLogFlow(private val upstream: Flow<SmsEvents.CategoryEvents.DeleteEvents.Cancelled>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(CancelledEventCollector(collector))

    private class CancelledEventCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<SmsEvents.CategoryEvents.DeleteEvents.Cancelled> {
        // Emitting suspends until the downstream collector has handled the command, so slow
        // logging also slows the upstream producer.
        override suspend fun emit(value: SmsEvents.CategoryEvents.DeleteEvents.Cancelled) =
            collector.emit(LogEventCommand(
                EventInfo(
                    "Cancelled",
                    "/SmsEvents/CategoryEvents/DeleteEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-category", "delete"),
                    emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null
            ))
    }
}
