/*
 * Maps every upstream value to one analytics LogEventCommand for an AccountStored event; the id is
 * taken from the stored account object, not from a field on the event itself. A private collector
 * does the work during collection, emitting each command before accepting the next upstream value.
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

class AccountStoredFlow(
  private val upstream: Flow<Any>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(AccountStoredCollector(collector))
  }
  private class AccountStoredCollector(
    private val upstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Any other value type from the upstream throws ClassCastException here and ends collection.
      val event = value as AccountStoreEvents.AccountStored
      val eventInfo = EventInfo(
          "AccountStored",
          "/AccountStoreEvents",
          "UNKNOWN",
          1,
          listOf("account"),
          listOf(
              EventParam(
              "accountId",
              JsonFormat.encodeToJsonElement(event.account.accountId)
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
