/*
 * Turns each delete-succeeded event from DeleteSucceededFilterFlow into an analytics
 * LogEventCommand. Collecting wraps the downstream collector in a mapper, which builds one fixed
 * command per upstream value and emits it. The mapper casts without checking, so the upstream must
 * supply only Succeeded events.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteSucceededFlow(private val upstream: DeleteSucceededFilterFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit =
        upstream.collect(DeleteSucceededMapper(collector))

    private class DeleteSucceededMapper(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // A value of any other type throws ClassCastException here, which ends collection. The
            // cast value itself is never read, and the command carries no parameters.
            value as SmsMessageEvents.DeleteEvents.Succeeded

            LogEventCommand(
                EventInfo(
                    "Succeeded",
                    "/SmsMessageEvents/DeleteEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "sms",
                        "delete"
                    ),
                    listOf()
                ),
                logToFirebase = true,
                firebaseEventName = null
            ).run { downstream.emit(this) }
        }
    }
}
