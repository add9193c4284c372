/*
 * Maps each archive event from upstream into one analytics log command that carries the number of
 * archived ids, and emits it downstream before the next upstream value is read.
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

// Turns each archive event into an analytics log command.
class ArchiveFlow(val upstream: ArchiveEventsFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(
      object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
          // Every upstream value must be an Archive event; any other value throws
          // ClassCastException and ends collection.
          val archiveEvent = value as SmsEvents.ThreadEvents.ArchiveEvents.Archive
          val subCategories = listOf("sms", "sms-thread", "sms-archive")
          // count is archiveEvent.ids.size encoded as a JSON number, so three ids give 3 and an
          // empty list gives 0.
          val eventParams = listOf(EventParam("count", Json.encodeToJsonElement(archiveEvent.ids.size)))

          val eventInfo = EventInfo(
            "Archive",
            "/SmsEvents/ThreadEvents/ArchiveEvents",
            "UNKNOWN",
            1,
            subCategories,
            eventParams,
          )

          val result = LogEventCommand(
            eventInfo = eventInfo,
            logToFirebase = true,
            firebaseEventName = null,
          )
          collector.emit(result)
        }
      }
    )
  }
}
