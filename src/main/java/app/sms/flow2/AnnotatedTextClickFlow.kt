/*
 * Turns each annotated-text click event from the upstream flow into one analytics LogEventCommand,
 * with the clicked text and action type attached as JSON parameters. Collecting this flow collects
 * the upstream through a wrapping collector that emits straight downstream, so each upstream value
 * waits until its command has been taken.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/** Converts [AnnotatedTextClickedFlow] into [LogEventCommand]. */
class AnnotatedTextClickFlow(private val upstream: AnnotatedTextClickedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    private class Collector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws ClassCastException and ends collection if the upstream emits any
            // value that is not an AnnotatedTextClicked.
            val event = value as SmsMessageEvents.AnnotatedTextClicked

            // The action type is logged by its name, and Firebase logging is on with no separate
            // Firebase event name.
            downstream.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "AnnotatedTextClicked",
                        "/SmsMessageEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms"),
                        listOf(
                            EventParam("text", Json.encodeToJsonElement(event.text)),
                            EventParam("actionType", Json.encodeToJsonElement(event.actionType.name)),
                        ),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        }
    }
}
