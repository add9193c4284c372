/*
 * Turns each failed invite-stat event from the filter flow into one analytics log command whose
 * only parameter is the serialised failure description. Each collect call collects the source anew
 * and emits in source order.
 */
package app.invites.filter

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.invites.core.state.InvitesStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A flow that emits analytics logging events when invite stats fail to load.
 */
class InviteStatFailedFlow(
  private val source: InviteStatFailedFilterFlow
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // The cast assumes the source yields only InviteStatFailed events; any other type throws
    // ClassCastException and ends the collection.
    source.collect { value ->
      val event = value as InvitesStoreEvent.InviteStatFailed
      // The account id is encoded with the default Json instance, so its type must be serialisable
      // by kotlinx.serialization or encoding throws.
      val eventInfo =
        EventInfo(
          "InviteStatFailed",
          "/invites",
          "UNKNOWN",
          1,
          listOf("failure"),
          listOf(EventParam("failure", Json.encodeToJsonElement(event.failure.describe())))
        )
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
