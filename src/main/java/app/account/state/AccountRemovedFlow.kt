/*
 * Maps every upstream value to one analytics LogEventCommand for an AccountRemoved event, carrying
 * the removed account's id as its single parameter. The private collector does the mapping as the
 * upstream emits, so each command reaches the downstream collector before the next upstream value
 * is taken.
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

class AccountRemovedFlow(
  private val upstream: Flow<Any>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(AccountRemovedCollector(collector))
  }
  private class AccountRemovedCollector(
    private val upstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // A value of any other type makes this cast throw ClassCastException and stops collection.
      val event = value as AccountStoreEvents.AccountRemoved
      val eventInfo = EventInfo(
          "AccountRemoved",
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
