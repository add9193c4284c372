/*
 * Builds the database form of an analytics Event: one flat event row plus one row per parameter.
 * Fields from info, identity, context and context's networkStatus are copied into a single
 * EventDBModel. Each parameter value is written as JSON text, which EventModelMapper later parses
 * back into a JsonElement.
 */
package app.analytics.mapping

import app.data.OneWayMapper
import app.analytics.event.Event
import app.db.EventDBModel
import app.db.EventParameterDBModel
import app.db.EventWithParamsDBModel
import java.util.UUID
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class EventRequestMapper : OneWayMapper<Event, EventWithParamsDBModel> {
    override suspend fun map(left: Event): EventWithParamsDBModel =
        with(left) {
            // The stored version column takes its value from info.priority, and connected and
            // networkType are lifted out of the nested networkStatus; every other field keeps its
            // name.
            EventWithParamsDBModel(
                event = EventDBModel(
                    id = id,
                    sessionId = sessionId,
                    createdAt = createdAt,

                    name = info.name,
                    group = info.group,
                    trigger = info.trigger,
                    version = info.priority,
                    tags = info.tags,

                    deviceId = identity.deviceId,
                    accountId = identity.accountId,
                    adId = identity.adId,
                    adIdProvider = identity.adIdProvider,
                    appSetId = identity.appSetId,
                    appSetScope = identity.appSetScope,

                    activityName = context.activityName,
                    route = context.route,
                    appVersionCode = context.appVersionCode,
                    appVersionName = context.appVersionName,
                    osVersion = context.osVersion,
                    device = context.device,
                    brand = context.brand,
                    model = context.model,
                    display = context.display,
                    manufacturer = context.manufacturer,
                    supportedABIS = context.supportedABIS,
                    product = context.product,
                    environment = context.environment,
                    connected = context.networkStatus.connected,
                    networkType = context.networkStatus.networkType
                ),
                parameters = info.params.map {
                    // Each parameter row gets a fresh random UUID, so mapping the same Event twice
                    // gives different parameter ids. eventId repeats the event's own id to tie
                    // every row to its parent event row.
                    EventParameterDBModel(
                        id = UUID.randomUUID().toString(),
                        eventId = id,
                        name = it.name,
                        value = Json.encodeToString(it.value),
                        type = it.type
                    )
                }
            )
        }
}
