package app.ussd.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns each requested USSD run into an analytics log event.
class RunRequestedLogFlow(
  upstream: RunRequestedFlow,
) : Flow<LogEventCommand> {
  /**
   * Typed as Flow<Any> so it can be collected with the Any-typed RunRequestedCollector.
   */
  val upstream: Flow<Any> = upstream

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(RunRequestedCollector(collector))
  }

  class RunRequestedCollector(
    val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Every upstream value must be a RunRequested. Anything else throws ClassCastException and
      // ends the collection.
      val event = value as UssdRunnerEvents.RunRequested
      // viaSim is encoded as JSON null when the SIM has no subscription.
      val logCommand = LogEventCommand(
        EventInfo(
          "RunRequested",
          "/Ussd",
          "UNKNOWN",
          1,
          emptyList(),
          listOf(
            EventParam(
              "baseCode",
              Json.encodeToJsonElement<String>(event.command.graph.baseNode.name),
            ),
            EventParam(
              "goal",
              Json.encodeToJsonElement<String>(event.command.goal.id),
            ),
            EventParam(
              "viaSim",
              Json.encodeToJsonElement<String?>(
                event.command.withSimSubscription.orNull()?.toString(),
              ),
            ),
          ),
        ),
        true,
        null,
      )
      collector.emit(logCommand)
    }
  }
}
