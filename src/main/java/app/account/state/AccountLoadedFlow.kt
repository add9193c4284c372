/*
 * Maps every upstream value to one analytics LogEventCommand describing an AccountLoaded event,
 * with the account's id as its single parameter. Collecting subscribes the upstream through a
 * private collector, so nothing runs until collection starts, and each command is emitted
 * downstream before the next upstream value is taken.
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

class AccountLoadedFlow(
  private val upstream: Flow<Any>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(AccountLoadedCollector(collector))
  }
  private class AccountLoadedCollector(
    private val upstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Any value that is not AccountLoaded makes this cast throw ClassCastException, which ends
      // collection.
      val event = value as AccountStoreEvents.AccountLoaded
      val eventInfo = EventInfo(
          "AccountLoaded",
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
