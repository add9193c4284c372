/*
 * Converts each EditRequested coming from an EditRequestedFilter into an analytics
 * LogEventCommand. Its single parameter records which field the user asked to edit.
 */
package db

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class EditRequestedMapper(private val upstream: EditRequestedFilter) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(EditRequestedMapperCollector(collector))
  }

  class EditRequestedMapperCollector(
      private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // This cast throws for any other value. It holds only because the upstream filter lets
      // EditRequested through alone.
      val requested = value as AccountDetailEvents.EditRequested
      // Besides the editableField parameter, the fields match the other account-detail mappers:
      // the name, the /AccountDetailEvents string, UNKNOWN, 1, the account tags, then true and
      // null. The field's name is encoded as a JSON string element, so only that name reaches the
      // log.
      collector.emit(
          LogEventCommand(
              eventInfo =
                  EventInfo(
                      "EditRequested",
                      "/AccountDetailEvents",
                      "UNKNOWN",
                      1,
                      listOf("account", "account-detail"),
                      listOf(
                              EventParam(
                                  "editableField",
                                  Json.encodeToJsonElement(requested.editableField.name),
                              ),
                          ),
                  ),
              true,
              null,
          ),
      )
    }
  }
}
