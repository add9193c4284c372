package app.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

/**
 * Flow that transforms each tab change event into a [LogEventCommand].
 */
class AnalyticsEventFlow(private val source: TabChangeFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // The TabChangeFlow source means this collector only ever receives HomeEvents.TabChanged
    // values.
    source.collect(AnalyticsEventCollector(collector))
  }
}
