package db

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Turns each EditRequested event into one analytics command whose single parameter records which
 * field was to be edited.
 */
class EditRequestedMapper(private val upstream: EditRequestedFilter) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(EditRequestedMapperCollector(collector))
  }

  class EditRequestedMapperCollector(
      private val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Relies on the EditRequestedFilter upstream; any other value here would throw
      // ClassCastException.
      val requested = value as AccountDetailEvents.EditRequested
      collector.emit(
          LogEventCommand(
              eventInfo =
                  EventInfo(
                      name = "EditRequested",
                      source = "/AccountDetailEvents",
                      version = "UNKNOWN",
                      schemaVersion = 1,
                      originArray = listOf("account", "account-detail"),
                      param =
                          listOf(
                              EventParam(
                                  fieldName = "editableField",
                                  body = Json.encodeToString(requested.editableField.name),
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
