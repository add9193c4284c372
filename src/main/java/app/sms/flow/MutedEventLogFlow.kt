/*
 * Converts each mute event from MutedEventFlow into an analytics log command flagged for Firebase,
 * which records how many ids were muted.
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

class MutedEventLogFlow(private val source : MutedEventFlow) : Flow<LogEventCommand>{
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect {
            // The cast requires the source to emit only Muted events; anything else throws
            // ClassCastException and stops collection.
            it as SmsEvents.ThreadEvents.MuteEvents.Muted
            // The count param is the size of the ids list, encoded as a JSON number: muting three
            // ids gives count 3, and an empty list gives 0.
            val eventInfo = EventInfo("Muted", "/SmsEvents/ThreadEvents/MuteEvents", "UNKNOWN", 1, listOf("sms", "sms-thread", "sms-mute"), listOf(EventParam("count", Json.encodeToJsonElement(it.ids.size))))
            collector.emit(LogEventCommand(eventInfo, logToFirebase = true, firebaseEventName = null))
        }
    }
}
