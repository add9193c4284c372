package app.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that passes on only the tab change events of [source]. */
class TabChangeFlow(private val source: Flow<Any>) : Flow<Any> {
  /**
   * Each collect collects source again and drops every value that isn't a tab change.
   */
  override suspend fun collect(collector: FlowCollector<Any>) {
    source.collect(TabChangedCollector(collector))
  }
}
