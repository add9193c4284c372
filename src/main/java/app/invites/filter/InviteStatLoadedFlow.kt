/*
 * Emits one analytics log command for each successful invite-stat load from the filter flow,
 * tagged "success" and carrying the account id. Each collect call starts a fresh collection of the
 * source.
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
 * A flow that emits analytics logging events when invite statistics are loaded successfully.
 */
class InviteStatLoadedFlow(
  private val source: InviteStatLoadedFilterFlow
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    source.collect { value ->
      val event = value as InvitesStoreEvent.InviteStatLoaded
      val eventInfo = EventInfo(
        "InviteStatLoaded",
        "/invites",
        "UNKNOWN",
        1,
        listOf("success"),
        listOf(EventParam("accountId", Json.encodeToJsonElement(event.accountId)))
      )
      // emit suspends until the downstream collector has handled the command, so a slow consumer
      // holds back collection of the source.
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
