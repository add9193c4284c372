package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Turns each SearchOpened into one LogEventCommand. Each collect call starts a fresh upstream
 * collection.
 */
class SearchOpenedLogFlow(private val upstream: SearchOpenedFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit = upstream.collect(SearchOpenedCollector(collector))

  class SearchOpenedCollector(
    val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<GlobalSearchEvents.SearchOpened> {
    override suspend fun emit(value: GlobalSearchEvents.SearchOpened) {
      // The "tab" param is always present, and its value is null when the event has no tab.
      val base = EventInfo(
        "SearchOpened",
        "/GlobalSearchEvents",
        "UNKNOWN",
        1,
        listOf("search"),
        listOf(
          EventParam(
            name = "tab",
            value = Json.encodeToJsonElement(value.tab?.name),
          ),
        ),
      )
      collector.emit(LogEventCommand(base, true, null))
    }
  }
}
