/*
 * Turns confirmed SMS thread deletions into analytics log commands. Collecting this flow collects
 * the upstream once, and a private collector maps each Confirmed event to one LogEventCommand and
 * emits it downstream.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteConfirmedFlow(private val upstream: Flow<SmsEvents.ThreadEvents.DeleteEvents.Confirmed>) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DeleteConfirmedCollector(collector))
    }

    /**
     * T is left open, so the event type is enforced by the cast in emit rather than by the
     * compiler.
     */
    private class DeleteConfirmedCollector<T>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws ClassCastException if anything other than a Confirmed event arrives,
            // which ends the collection with that exception.
            value as SmsEvents.ThreadEvents.DeleteEvents.Confirmed

            // Each confirmed thread deletion is turned into an analytics log command
            LogEventCommand(
                EventInfo(
                    "Confirmed",
                    "/SmsEvents/ThreadEvents/DeleteEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-thread", "delete"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            ).let { collector.emit(it) }
        }
    }
}
