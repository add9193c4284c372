/*
 * Turns each debt-check request from the upstream flow into an analytics LogEventCommand. Each
 * collect call wraps the caller's collector in a mapper that builds one command per upstream
 * value, carrying the request's silent mode and SIM-subscription flag as string parameters.
 */
package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class CheckDebtFlow(
  private val upstream: DebtRequestedFlow,
) : Flow<LogEventCommand> {

  override suspend fun collect(
    collector: FlowCollector<LogEventCommand>
  ) = upstream.collect(CheckDebtCollector(collector))

  private class CheckDebtCollector(
    private val downstream: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
      // The cast requires every upstream value to be CheckDebtRequested; any other value throws
      // ClassCastException and ends the collection.
      value as CreditStoreEvents.CheckDebtRequested
      // Both params are encoded as JSON strings, so withSimSubscription true is sent as "true"
      // rather than a JSON boolean, and silentMode as its name.
      downstream.emit(
        LogEventCommand(
          EventInfo(
            "CreditCheckDebtRequested",
            "/CreditStoreEvents",
            "USER",
            1,
            listOf("telecom", "credit"),
            listOf(
              EventParam("silentMode", Json.encodeToJsonElement(value.silentMode.name)),
              EventParam("withSimSubscription", Json.encodeToJsonElement(value.withSimSubscription.toString()))
            )
          ),
          true,
          null
        )
      )
    }
  }
}
