/*
 * Maps each Unmuted event from a FilterUnmutedFlow to one LogEventCommand that records how many
 * ids were unmuted. collect runs the upstream through UnmutedCollector, which builds and emits one
 * command per event.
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

class UnmutedFlow(
    private val upstream: FilterUnmutedFlow
) : Flow<LogEventCommand> {
    /**
     * The cast gives the upstream the element type that UnmutedCollector accepts.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        (upstream as Flow<SmsEvents.ThreadEvents.MuteEvents.Unmuted>).collect(UnmutedCollector(collector))
    }

    private class UnmutedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<SmsEvents.ThreadEvents.MuteEvents.Unmuted> {
        override suspend fun emit(value: SmsEvents.ThreadEvents.MuteEvents.Unmuted) {
            // The count parameter is the size of value.ids encoded as a JSON number, so three ids
            // give count 3 and an empty list gives count 0.
            val command = LogEventCommand(
                EventInfo(
                    "Unmuted",
                    "/SmsEvents/ThreadEvents/MuteEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-thread", "sms-mute"),
                    listOf(EventParam("count", Json.encodeToJsonElement(value.ids.size)))
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            // emit suspends until downstream handles the command, so a slow consumer holds back
            // the upstream.
            downstream.emit(command)
        }
    }
}
