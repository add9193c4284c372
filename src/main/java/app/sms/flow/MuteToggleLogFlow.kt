package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Turns each mute Toggle event into exactly one analytics log command, in upstream order; nothing
 * is buffered or dropped.
 */
class MuteToggleLogFlow(private val upstream: Flow<SmsEvents.ThreadEvents.MuteEvents.Toggle>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(MuteToggleCollector(collector))

    private class MuteToggleCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<SmsEvents.ThreadEvents.MuteEvents.Toggle> {
        // Only the number of ids is logged, never the ids themselves; an empty id list still emits
        // a command with count 0.
        override suspend fun emit(value: SmsEvents.ThreadEvents.MuteEvents.Toggle) =
            collector.emit(LogEventCommand(
                EventInfo(
                    "Toggle",
                    "/SmsEvents/ThreadEvents/MuteEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-thread", "sms-mute"),
                    listOf(
                        EventParam(
                            "count",
                            Json.encodeToJsonElement(value.ids.size),
                        ),
                    )
                ),
                logToFirebase = true,
                firebaseEventName = null
            ))
    }
}
