/*
 * Maps each fetched user location to one analytics log command carrying its coordinates and
 * forwards it downstream. No state is kept between events, so one instance can serve a whole
 * collection.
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
 * Turns each [LocationEvents.UserLocationFetched] into a [LogEventCommand] and passes it on.
 */
public class UserLocationFetchedCollector(val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<LocationEvents.UserLocationFetched> {
    override suspend fun emit(value: LocationEvents.UserLocationFetched) {
        // Latitude and longitude go out as two separate numeric params rather than one combined
        // value: a location at 52.5, 13.4 yields latitude 52.5 and longitude 13.4 as JSON numbers.
        val eventInfo = EventInfo(
            "UserLocationFetched",
            "/LocationEvents",
            "UNKNOWN",
            1,
            listOf("location"),
            listOf(
                EventParam(
                    "latitude",
                    Json.encodeToJsonElement<Double>(
                            value.location.latitude
                        )
                ),
                EventParam(
                    "longitude",
                    Json.encodeToJsonElement<Double>(
                            value.location.longitude
                        )
                )
            )
        )
        val command = LogEventCommand(eventInfo, true, null)
        collector.emit(command)
    }
}
