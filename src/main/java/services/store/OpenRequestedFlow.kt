/*
 * Maps each OpenRequested event from the upstream to a LogEventCommand whose metrics carry the
 * service id and the request source, via a private adapter that the upstream collects into.
 */
package services.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class OpenRequestedFlow(private val upstream: OpenRequestedEventFlow) : Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(OpenRequestedCollector(collector = collector))
  }

  private class OpenRequestedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
      // Throws for any value that is not OpenRequested.
      value as ServiceManagerEvents.OpenRequested
      val dimensions = listOf("request")
      val metrics = listOf(
        EventParam("serviceId", Json.encodeToJsonElement(value.serviceId)),
        EventParam("source", value.source.let {
          // As an expression this when must be exhaustive, so each new ServiceAction case needs
          // its own branch here.
          when (it) {
            // IdleAction is logged as the string HomeServicesRow.
            ServiceAction.IdleAction -> Json.encodeToJsonElement("HomeServicesRow")
          }
        })
      )
      val lce = EventInfo("OpenRequested", "/ServiceManagerEvents", "USER", 1, dimensions, metrics)
      collector.emit(LogEventCommand(lce, true, null))
    }

  }

}
