/*
 * Turns each value from a DeleteAccountRequestedFilter into a fixed analytics LogEventCommand. The
 * event's content is ignored, so every delete request logs the same record.
 */
package db

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountRequestedMapper(private val upstream: DeleteAccountRequestedFilter) :
    Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(DeleteAccountRequestedMapperCollector(collector))
  }

  class DeleteAccountRequestedMapperCollector(
      private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // The command holds the name, the /AccountDetailEvents string, UNKNOWN, 1 and the account
      // tags, with an empty parameter list. The remaining positional arguments are true and null.
      collector.emit(
          LogEventCommand(
              eventInfo =
                  EventInfo(
                      "DeleteAccountRequested",
                      "/AccountDetailEvents",
                      "UNKNOWN",
                      1,
                      listOf("account", "account-detail"),
                      emptyList(),
                  ),
              true,
              null,
          ),
      )
    }
  }
}
