/*
 * Maps each location Initialized event to one analytics log command and forwards it to the wrapped
 * collector, suspending until that collector returns. Nothing is stored between events.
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
 * Turns each [LocationEvents.Initialized] into a [LogEventCommand] and passes it on.
 */
public class InitializedCollector(
  val collector: FlowCollector<LogEventCommand>
) : FlowCollector<LocationEvents.Initialized> {
  override suspend fun emit(value: LocationEvents.Initialized) {
    // GPS and network flags are read through getOrNull, so if locationStatus holds no value both
    // params are sent as JSON null rather than dropped, while hasPermission is always a plain
    // boolean.
    val eventInfo = EventInfo(
      "Initialized",
      "/LocationEvents",
      "UNKNOWN",
      1,
      listOf("location"),
      listOf(
        EventParam(
          "isGpsEnabled",
          Json.encodeToJsonElement<Boolean?>(value.locationStatus.getOrNull()?.isGpsEnabled)
        ),
        EventParam(
          "isNetworkEnabled",
          Json.encodeToJsonElement<Boolean?>(value.locationStatus.getOrNull()?.isNetworkEnabled)
        ),
        EventParam(
          "hasPermission", Json.encodeToJsonElement<Boolean>(value.hasPermission)
        )
      )
    )
    val command = LogEventCommand(eventInfo, true, null)
    collector.emit(command)
  }
}
