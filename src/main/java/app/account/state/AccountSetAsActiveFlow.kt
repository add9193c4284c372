/*
 * Maps every upstream value to one analytics LogEventCommand for an AccountSetAsActive event, with
 * the event's accountId as its single parameter. Collection runs through a private collector, so
 * one command is produced and emitted downstream per upstream value, in order, while the collector
 * suspends on each emit.
 */
package app.account.state

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import json.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountSetAsActiveFlow(
  private val upstream: Flow<Any>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(AccountSetAsActiveCollector(collector))
  }
  private class AccountSetAsActiveCollector(
    private val upstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Upstream must hold only AccountSetAsActive values: anything else makes this cast throw
      // ClassCastException.
      val event = value as AccountStoreEvents.AccountSetAsActive
      val eventInfo = EventInfo(
          "AccountSetAsActive",
          "/AccountStoreEvents",
          "UNKNOWN",
          1,
          listOf("account"),
          listOf(
              EventParam(
              "accountId",
              JsonFormat.encodeToJsonElement(event.accountId)
              )
          )
      )
      val command = LogEventCommand(
          eventInfo,
          true,
          null
      )
      upstream.emit(command)
    }
  }
}
