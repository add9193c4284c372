/*
 * Turns each thread Unarchive event from the upstream flow into one analytics LogEventCommand. The
 * wrapping collector casts the incoming value and reads its ids. It emits an event with fixed
 * name, path and tags, and a count parameter built from that value.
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

class UnarchiveEventFlow(private val upstream: UnarchiveFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UnarchiveEventCollector(collector))
    }

    private class UnarchiveEventCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast needs the upstream to deliver only Unarchive events. Any other value, null
            // included, throws and stops the collection.
            value as SmsEvents.ThreadEvents.ArchiveEvents.Unarchive
            // The count parameter is the number of entries in value.ids, encoded as a JSON number.
            // For example, unarchiving three threads yields count 3.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Unarchive",
                        "/SmsEvents/ThreadEvents/ArchiveEvents",
                        "UNKNOWN",
                        1,
                        listOf(
                            "sms", "sms-thread", "sms-archive"
                        ),
                        listOf(
                            EventParam("count", Json.encodeToJsonElement(value.ids.count()))
                        )
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
