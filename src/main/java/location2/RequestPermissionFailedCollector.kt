/*
 * Maps each failed permission request to one analytics log command, tagged for both location and
 * failure, and forwards it downstream.
 */
package location2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Turns each [LocationEvents.RequestPermissionFailed] into a [LogEventCommand] and passes it on.
 */
public class RequestPermissionFailedCollector(
  val collector: FlowCollector<LogEventCommand>
) : FlowCollector<LocationEvents.RequestPermissionFailed> {
  override suspend fun emit(value: LocationEvents.RequestPermissionFailed) {
    // The issue is logged as its toString text, so the value seen in analytics depends on how the
    // issue type renders itself, and changing that rendering changes the logged data.
    val eventInfo = EventInfo(
      "RequestPermissionFailed",
      "/LocationEvents",
      "UNKNOWN",
      1,
      listOf("location", "failure"),
      listOf(
        EventParam(
          "issue", Json.encodeToJsonElement<String>(value.issue.toString())
        )
      )
    )
    val command = LogEventCommand(eventInfo, true, null)
    collector.emit(command)
  }
}
