/*
 * Maps each value from the upstream delete-failed flow to a single analytics LogEventCommand
 * flagged for Firebase logging. The wrapping collector runs inside the upstream's collect call.
 * Values are forwarded one by one and in order, and cancellation or exceptions pass straight
 * through.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteFailedMapper(private val upstream: DeleteFailedFlow) : Flow<LogEventCommand> {
        override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
            upstream.collect(collector = DeleteFailedCollector(collector))
        }

        private class DeleteFailedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any value that is not a Failed delete event makes this cast throw. No field of
                // the event reaches the command, which is built only from constants.
                value as SmsEvents.ThreadEvents.DeleteEvents.Failed
                downstream.emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "Failed",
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
