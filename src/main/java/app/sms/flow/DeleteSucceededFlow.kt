/*
 * Turns each value from the delete-succeeded upstream into one analytics log command by wrapping
 * the downstream collector, so values are mapped as they arrive. Nothing runs until collect is
 * called, and each call collects the upstream again. Every command built here carries the same
 * fixed event info and is marked for Firebase logging.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteSucceededFlow(private val upstream: DeleteSucceededFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Suspends until the upstream completes, and each upstream emit goes straight through the
        // wrapper, so a slow downstream also holds up the upstream.
        upstream.collect(DeleteSucceededCollector(collector))
    }

    private class DeleteSucceededCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Serves only as a type check: any other value throws ClassCastException and ends
            // collection, and no field of the event is read.
            value as SmsEvents.ThreadEvents.DeleteEvents.Succeeded
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Succeeded",
                        "/SmsEvents/ThreadEvents/DeleteEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "delete"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
