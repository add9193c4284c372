/*
 * Turns each perform-action request coming out of PerformActionRequestedFlow into an analytics
 * LogEventCommand. Collecting this flow collects the filtered upstream through a wrapping
 * collector. That collector builds an EventInfo named PerformActionRequested, with the action's id
 * and name encoded as JSON parameters, and forwards one command per request.
 */
package bankaction

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ActionRequestedEventFlow(private val upstream: PerformActionRequestedFlow) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(ActionRequestedEventFlowCollector(collector))
  }

  class ActionRequestedEventFlowCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // The cast holds only because the upstream PerformActionRequestedFlow drops every other
      // event type before it reaches here.
      val event = value as BankActionEvents.PerformActionRequested
      val eventInfo = EventInfo(
        "PerformActionRequested",
        "/BankAction",
        "UNKNOWN",
        1,
        listOf("bank", "action"),
        listOf(
          EventParam("actionId", Json.encodeToJsonElement(event.action.id)),
          EventParam("actionName", Json.encodeToJsonElement(event.action.name)),
        ),
      )
      collector.emit(LogEventCommand(eventInfo, true, null))
    }
  }
}
