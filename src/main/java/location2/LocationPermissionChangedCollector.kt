/*
 * Maps each permission-changed event to one analytics log command carrying the granted flag, then
 * forwards it downstream.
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
 * Turns each [LocationEvents.LocationPermissionChanged] into a [LogEventCommand] and passes it on.
 */
public class LocationPermissionChangedCollector(
  val collector: FlowCollector<LogEventCommand>
) : FlowCollector<LocationEvents.LocationPermissionChanged> {
  override suspend fun emit(value: LocationEvents.LocationPermissionChanged) {
    val eventInfo = EventInfo(
      "LocationPermissionChanged",
      "/LocationEvents",
      "UNKNOWN",
      1,
      listOf("location"),
      listOf(
        EventParam(
          "granted", Json.encodeToJsonElement<Boolean>(value.granted)
        )
      )
    )
    val command = LogEventCommand(eventInfo, true, null)
    // Suspends until the downstream collector accepts the command, so a slow consumer holds back
    // the source and an exception thrown downstream propagates out of this emit.
    collector.emit(command)
  }
}
