/*
 * Filters a flow down to tab change events and silently drops every other value; TabChangeFlow
 * wraps each collection with it.
 */
package app.home

import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only [HomeEvents.TabChanged] values to [downstream]. */
class TabChangedCollector(
  private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    if (value is HomeEvents.TabChanged) {
      downstream.emit(value)
    }
  }
}
