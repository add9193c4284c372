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
 * A flow that emits analytics logging events when invite load is requested.
 */
class InviteStatLoadRequestedFlow(
  private val source: InviteStatLoadRequestedFilterFlow
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // The cast throws for any other event type, so the source must emit only
    // InviteStatLoadRequested events.
    source.collect { value ->
      val event = value as InvitesStoreEvent.InviteStatLoadRequested
      // The accountId param holds its JSON encoding, so a string id is logged with quotes.
      val eventInfo =
        EventInfo(
          "InviteStatLoadRequested",
          "/invites",
          "UNKNOWN",
          1,
          listOf("request"),
          listOf(EventParam("accountId", Json.encodeToJsonElement(event.accountId)))
        )
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
