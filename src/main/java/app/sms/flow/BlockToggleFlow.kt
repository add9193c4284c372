/*
 * Maps each block toggle event from upstream into one analytics log command that carries the
 * number of toggled ids; each collect call starts a fresh collection of upstream.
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

// Turns each block toggle event into an analytics log command.
class BlockToggleFlow(val upstream: ToggleEventsFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(
      object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
          // Upstream must emit only Toggle events; any other value throws ClassCastException and
          // ends collection.
          val blockEvent = value as SmsEvents.ThreadEvents.BlockEvents.Toggle
          val subCategories = listOf("sms", "sms-thread", "sms-block")
          // count is blockEvent.ids.size encoded as a JSON number, so two ids give 2.
          val eventParams = listOf(EventParam("count", Json.encodeToJsonElement(blockEvent.ids.size)))

          val eventInfo = EventInfo(
            "Toggle",
            "/SmsEvents/ThreadEvents/BlockEvents",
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
          // Suspends until downstream handles the command, so commands keep upstream order.
          collector.emit(result)
        }
      }
    )
  }
}
