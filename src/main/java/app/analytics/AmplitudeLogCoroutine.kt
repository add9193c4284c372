package app.analytics

import amplitude.AmplitudeText
import android.util.Log
import app.analytics.event.Event
import com.google.android.gms.common.api.internal.u2_2
import conversion.EventConversions
import kotlinx.serialization.json.Json as JsonFormat
import jsonobject.JsonObjectValue
import kotlinx.serialization.json.JsonElement
import reflection.TypeReflection
import reflection.types.TypeProjection

/**
 * Sends one event to the Amplitude client with its mapped request as a JSON object of properties.
 * Any exception is printed and recorded in the session store, never thrown to the caller.
 */
class AmplitudeLogCoroutine(
    private val service: AnalyticsServiceImpl,
    private val event: Event
) {

    suspend operator fun invoke() {
        try {
            val apiMapper = service.mapperApi
            val dbMapper = service.mapper
            val result = apiMapper.toApiModel(dbMapper.toEventRequest(event))
            val mapped = EventConversions.toJsonMap(result)
            val client = service.getAmplitudeClient()
            val receivedTag = event.route()
            val format = JsonFormat.Default
            // Serialized as Map<String, JsonElement>
            val encoded = format.encode(
                u2_2.d0(
                    format.serializersModule,
                    TypeReflection.mapTypeOf(
                        TypeProjection.Companion.invariant(TypeReflection.typeOf(String::class.java)),
                        TypeProjection.Companion.invariant(TypeReflection.classType(JsonElement::class.java))
                    )
                ),
                mapped
            )
            val mappedEvent = JsonObjectValue(encoded)
            val currentTime = System.currentTimeMillis()
            // A blank route is rejected before the ready check and logged under the Amplitude
            // client's tag, so the event is dropped without being sent.
            val ready = if (AmplitudeText.isEmptyOrBlank(receivedTag)) {
                Log.e(
                    "com.amplitude.api.AmplitudeClient",
                    "Argument eventType cannot be null or blank in logEvent()"
                )
                false
            } else {
                client.checkReady("logEvent()")
            }
            if (ready) {
                client.logEvent(receivedTag, mappedEvent, null, currentTime)
            }
        } catch (e: Exception) {
            // Failures in mapping, encoding or sending end here.
            e.printStackTrace()
            service.getSessionStore().recordError(e)
        }
    }

}
