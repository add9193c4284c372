/*
 * Turns search query-change events into analytics log commands: collecting this flow collects the
 * upstream through a wrapper collector that emits one LogEventCommand per event.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class QueryChangedLogFlow(private val upstream: Flow<GlobalSearchEvents.QueryChanged>) : Flow<LogEventCommand> {
  /**
   * Nothing reads upstream until downstream collects, and each collect call collects upstream
   * again.
   */
  override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit = upstream.collect(QueryChangedCollector(collector))

  class QueryChangedCollector(
    val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<GlobalSearchEvents.QueryChanged> {
    override suspend fun emit(value: GlobalSearchEvents.QueryChanged) {
      // Only the query varies; it is encoded as a JSON element and sent as the single event
      // parameter.
      val base = EventInfo(
        "QueryChanged",
        "/GlobalSearchEvents",
        "UNKNOWN",
        1,
        listOf("search"),
        listOf(
          EventParam(
            name = "query",
            value = Json.encodeToJsonElement(value.query),
          ),
        ),
      )
      collector.emit(LogEventCommand(base, true, "search"))
    }
  }
}
