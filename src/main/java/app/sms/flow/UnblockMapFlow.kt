/*
 * Turns each Unblock event from a FilteredUnblockFlow into one LogEventCommand for analytics,
 * emitted downstream in the same order. UnblockMapCollector builds an EventInfo with a fixed name,
 * path and tags plus a count parameter, then wraps it in a command with Firebase logging enabled.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand

internal class UnblockMapFlow(
    private val upstream:
    FilteredUnblockFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        upstream.collect(UnblockMapCollector(collector))

    private class UnblockMapCollector(
        private val upstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for anything that is not an Unblock, so upstream
            // must deliver only Unblock events.
            with(value as SmsEvents.ThreadEvents.BlockEvents.Unblock) {
                // count is the number of ids, so three ids give a count of 3, encoded as a JSON
                // number. Null ids throw NullPointerException before anything is emitted.
                EventInfo(
                    "Unblock",
                    "/SmsEvents/ThreadEvents/BlockEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "sms",
                        "sms-thread",
                        "sms-block",
                    ),
                    listOf(
                        EventParam(
                            name = "count",
                            value = Json.encodeToJsonElement(ids!!.size),
                        ),
                    ),
                )
            }.let { eventInfo ->
                LogEventCommand(
                    eventInfo,
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            }.let { upstream.emit(it) }
        }
    }
}
