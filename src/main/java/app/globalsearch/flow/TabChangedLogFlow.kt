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
 * Turns each TabChanged into one LogEventCommand. Upstream is collected anew on every collect
 * call.
 */
class TabChangedLogFlow(private val upstream: TabChangedFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit = upstream.collect(TabChangedCollector(collector))

  class TabChangedCollector(
    val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<GlobalSearchEvents.TabChanged> {
    override suspend fun emit(value: GlobalSearchEvents.TabChanged) {
      // Unlike SearchOpened, the "tab" value here is never null.
      val base = EventInfo(
        "TabChanged",
        "/GlobalSearchEvents",
        "UNKNOWN",
        1,
        listOf("search"),
        listOf(
          EventParam(
            name = "tab",
            value = Json.encodeToJsonElement(value.tab.name),
          ),
        ),
      )
      // This suspends until downstream has taken the command, so upstream waits on it.
      collector.emit(LogEventCommand(base, true, null))
    }
  }
}
