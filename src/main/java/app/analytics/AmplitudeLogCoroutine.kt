/*
 * Sends one analytics event to Amplitude. The event goes through the service's database mapper and
 * then its API mapper. The result is serialized with kotlinx.serialization, converted into an
 * org.json JSONObject and logged with the event's route as the event type. Any exception along the
 * way is printed and recorded through the session store, so it never reaches the caller.
 */
package app.analytics

import android.util.Log
import app.analytics.event.Event
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import org.json.JSONObject

class AmplitudeLogCoroutine(
    private val service: AnalyticsServiceImpl,
    private val event: Event
) {

    suspend operator fun invoke() {
        try {
            val apiMapper = service.mapperApi
            val dbMapper = service.mapper
            val result = apiMapper.map(dbMapper.map(event))
            val mapped = JsonFormat.Default.encodeToJsonElement(serializer<app.ephone.libs.analytics.infrastructure.models.apiModels.EventAPIModel>(), result).jsonObject.toMap()
            val client = service.getAmplitudeClient()
            val receivedTag = event.route
            val format = JsonFormat.Default
            // Serialized as Map<String, JsonElement>
            val encoded = format.encodeToString(serializer<Map<String, JsonElement>>(), mapped)
            val mappedEvent = JSONObject(encoded)
            // A blank route such as "" or " " skips the Amplitude call and only logs an error in
            // Amplitude's own wording.
            val ready = if (receivedTag.isBlank()) {
                Log.e(
                    "com.amplitude.api.AmplitudeClient",
                    "Argument eventType cannot be null or blank in logEvent()"
                )
                false
            } else {
                true
            }
            if (ready) {
                client.logEvent(receivedTag, mappedEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            service.getSessionStore().recordException(e)
        }
    }

}
