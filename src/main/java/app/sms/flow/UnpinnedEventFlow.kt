/*
 * Maps each unpin event from the filtered source to one analytics command that uses the same path
 * and tags as the pin toggle, recording the number of unpinned ids as its count parameter.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UnpinnedEventFlow(private val source: UnpinnedEventFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Values are cast to Unpinned without a check, so the source must already hold only that
        // type; any other value ends collection with ClassCastException.
        source.collect { value ->
            val event = value as SmsEvents.ThreadEvents.PinEvents.Unpinned
            // Two ids give a count of 2, encoded by kotlinx.serialization as a JSON number; no
            // part of the event except the size of its ids reaches the command.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Unpinned",
                        "/SmsEvents/ThreadEvents/PinEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "sms-pin"),
                        listOf(EventParam("count", Json.encodeToJsonElement(event.ids.size)))
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
