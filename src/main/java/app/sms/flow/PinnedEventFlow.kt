/*
 * Turns pin events into analytics log commands: collect hands upstream a nested collector that
 * casts each value to Pinned and emits one LogEventCommand for it, one-to-one, with the number of
 * pinned ids as its only parameter.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand

/** Maps each [SmsEvents.ThreadEvents.PinEvents.Pinned] from upstream to a [LogEventCommand]. */
class PinnedEventFlow(private val upstream: PinnedFilterFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PinnedEventCollector<Any?>(collector))
    }

    class PinnedEventCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Relies on the upstream type delivering only Pinned values; anything else, null
            // included, makes this cast throw ClassCastException and ends the collection.
            val event = value as SmsEvents.ThreadEvents.PinEvents.Pinned

            downstream.emit(
                LogEventCommand(
                    EventInfo(
                            "Pinned",
                            "/SmsEvents/ThreadEvents/PinEvents",
                            "UNKNOWN",
                            1,
                            listOf("sms", "sms-thread", "sms-pin"),
                            listOf(EventParam("count", Json.encodeToJsonElement(event.ids.size))),
                        ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
