/*
 * Maps each value from a LogoutRequestedFilter to the same analytics LogEventCommand, since it
 * ignores the event's content.
 */
package db

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutRequestedMapper(private val upstream: LogoutRequestedFilter) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(LogoutRequestedMapperCollector(collector))
  }

  class LogoutRequestedMapperCollector(
      private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // The command has the name, the /AccountDetailEvents string, UNKNOWN, 1 and the account
      // tags, with no parameters. It ends with true and null, like the delete mapper.
      collector.emit(
          LogEventCommand(
              eventInfo =
                  EventInfo(
                      "LogoutRequested",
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
