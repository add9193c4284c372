/*
 * Turns each tab change event into an analytics log command and emits it downstream.
 * AnalyticsEventFlow wraps a TabChangeFlow with this collector, so only tab changes reach it.
 */
package app.home

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Converts [HomeEvents.TabChanged] to [LogEventCommand].
 */
class AnalyticsEventCollector(
  private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    // Any other value throws ClassCastException here, so this collector depends on the upstream
    // filtering.
    value as HomeEvents.TabChanged

    val event = EventInfo(
      when (value.tab) {
        HomeTab.RECENT -> "RecentTabOpened"
        HomeTab.CONTACTS -> "ContactsTabOpened"
        HomeTab.MESSAGES -> "MessagesTabOpened"
      },
      "/HomeEvents",
      "USER",
      1,
      params = listOf(
        EventParam(
          "tab",
          Json.encodeToJsonElement(value.tab.name)
        )
      ),
      tags = listOf("home")
    )

    downstream.emit(
      LogEventCommand(event, true, null)
    )
  }
}
