/*
 * Converts a stored event row and its parameter rows into the API event model. Each event column
 * is copied across under the same name except createdAt, which becomes happenedAt. Each
 * parameter's stored JSON text is parsed back into a JsonElement, undoing the encoding done in
 * EventRequestMapper. The result holds one API parameter per stored row, in the stored order.
 */
package app.analytics.mapping

import app.data.OneWayMapper
import app.db.EventWithParamsDBModel
import app.ephone.libs.analytics.infrastructure.models.apiModels.EventAPIModel
import app.ephone.libs.analytics.infrastructure.models.apiModels.EventParameterAPIModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class EventModelMapper : OneWayMapper<EventWithParamsDBModel, EventAPIModel> {
    override suspend fun map(left: EventWithParamsDBModel): EventAPIModel =
        with(left) {
            // Json.decodeFromString throws on text that is not valid JSON, so one malformed stored
            // parameter fails the whole mapping instead of being skipped. For example, stored text
            // 42 decodes to a JsonPrimitive number, and stored text {"a":1} decodes to a
            // JsonObject.
            EventAPIModel(
                id = event.id,
                sessionId = event.sessionId,
                happenedAt = event.createdAt,
                name = event.name,
                group = event.group,
                trigger = event.trigger,
                version = event.version,
                tags = event.tags,
                params = parameters.map {
                    // stored parameter values are JSON text
                    EventParameterAPIModel(
                        it.id,
                        it.eventId,
                        it.name,
                        Json.decodeFromString<JsonElement>(it.value),
                        it.type
                    )
                },
                deviceId = event.deviceId,
                accountId = event.accountId,
                adId = event.adId,
                adIdProvider = event.adIdProvider,
                appSetId = event.appSetId,
                appSetScope = event.appSetScope,
                activityName = event.activityName,
                route = event.route,
                appVersionCode = event.appVersionCode,
                appVersionName = event.appVersionName,
                osVersion = event.osVersion,
                device = event.device,
                brand = event.brand,
                model = event.model,
                display = event.display,
                manufacturer = event.manufacturer,
                supportedABIS = event.supportedABIS,
                product = event.product,
                environment = event.environment,
                connected = event.connected,
                networkType = event.networkType
            )
        }
}
