package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each SearchingStarted into one LogEventCommand. None of the event's fields are read.
 */
class SearchingStartedLogFlow(private val upstream: Flow<GlobalSearchEvents.SearchingStarted>) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>): Unit = upstream.collect(SearchingStartedCollector(collector))

  class SearchingStartedCollector(
    val collector: FlowCollector<LogEventCommand>,
  ) : FlowCollector<GlobalSearchEvents.SearchingStarted> {
    override suspend fun emit(value: GlobalSearchEvents.SearchingStarted) {
      // The param list is empty, so only the event name, type and group are logged.
      val base = EventInfo(
        "SearchingStarted",
        "/GlobalSearchEvents",
        "UNKNOWN",
        1,
        listOf("search"),
        listOf(),
      )
      collector.emit(LogEventCommand(base, true, null))
    }
  }
}
