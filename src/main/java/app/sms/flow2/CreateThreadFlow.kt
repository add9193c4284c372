/*
 * Turns each value from the upstream CreateThreadFilterFlow into one fixed LogEventCommand for
 * CreateThreadThenSend, sent to Firebase. collect wraps the downstream collector in a Collector,
 * so nothing runs until collection starts, and then one command is emitted per upstream value, in
 * upstream order.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateThreadFlow(
    val upstream: CreateThreadFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any value that is not CreateThreadThenSend throws ClassCastException here; the
            // event's own fields never reach the command.
            value as SmsMessageEvents.CreateThreadThenSend

            val command = LogEventCommand(
                EventInfo(
                    "CreateThreadThenSend",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms"),
                    listOf()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )

            downstream.emit(command)
        }
    }
}
