/*
 * Turns one analytics event into a Firebase Analytics call. Context, identity and info fields
 * become fixed Bundle entries. Each typed parameter is decoded from its JSON value into the
 * matching Bundle type, and a "success" tag adds a numeric flag. The event name is the one
 * supplied or, when that is null, one built from the route, and it is cut to 40 characters before
 * logging.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.analytics.event.Event
import app.analytics.event.ParamType as ParamsType
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonNull
import java.util.Locale

class FirebaseLogCoroutine(
    private val event: Event,
    private val service: AnalyticsServiceImpl,
    private val eventName: String?
) {

    suspend operator fun invoke() {
        val bundle = Bundle()
        val route = event.context.activityName
        // Nullable context and identity fields are added only when present, so Firebase gets no
        // key at all rather than a null value.
        if (route != null) {
            bundle.putString("screen_class", route)
        }
        val route2 = event.context.route
        if (route2 != null) {
            bundle.putString("screen_name", route2)
        }
        bundle.putString("group_id", event.info.group)
        bundle.putString("trigger", event.info.trigger)
        val accountId = event.identity.accountId
        if (accountId != null) {
            bundle.putString("accountId", accountId)
        }
        bundle.putString("deviceId", event.identity.deviceId)
        // The Amplitude client's device id is stored as it is, so this entry may hold null.
        bundle.putString("amplitudeDeviceId", service.getAmplitudeClient().deviceId)
        bundle.putStringArray("tags", event.info.tags.toTypedArray())
        for (param in event.info.params) {
            val params = param.value
            // JSON null values are skipped, which leaves that parameter out of the Bundle.
            if (params is JsonNull) continue
            val name = param.name
            // Each branch decodes with the default Json configuration. A value that does not match
            // its declared type, such as "abc" for Int, throws and ends the whole log call,
            // because nothing here catches it. Unlisted types are ignored.
            when (param.type) {
                ParamsType.String -> {
                    val format = JsonFormat.Default
                    val text = format.decodeFromJsonElement(serializer<String>(), params)
                    bundle.putString(name, text)
                }

                ParamsType.Int -> {
                    val format = JsonFormat.Default
                    bundle.putInt(
                        name,
                        (format.decodeFromJsonElement(serializer<Int>(), params)).toInt()
                    )
                }

                ParamsType.Boolean -> {
                    val format = JsonFormat.Default
                    bundle.putBoolean(
                        name,
                        format.decodeFromJsonElement(serializer<Boolean>(), params)
                    )
                }

                ParamsType.Float -> {
                    val format = JsonFormat.Default
                    bundle.putFloat(
                        name,
                        (format.decodeFromJsonElement(serializer<Float>(), params)).toFloat()
                    )
                }

                ParamsType.Long -> {
                    val format = JsonFormat.Default
                    bundle.putLong(
                        name,
                        (format.decodeFromJsonElement(serializer<Long>(), params)).toLong()
                    )
                }

                // Array types are decoded as lists and then copied into the array the Bundle
                // setter takes; for example, [1,2] becomes an IntArray of two.
                ParamsType.StringArray -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromJsonElement(
                        serializer<List<String>>(), params
                    ) as Collection<String>
                    bundle.putStringArray(name, values.toTypedArray())
                }

                ParamsType.IntArray -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromJsonElement(
                        serializer<List<Int>>(), params
                    ) as Collection<Int>
                    bundle.putIntArray(name, values.toIntArray())
                }

                ParamsType.BooleanArray -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromJsonElement(
                        serializer<List<Boolean>>(), params
                    ) as Collection<Boolean>
                    bundle.putBooleanArray(name, values.toBooleanArray())
                }

                ParamsType.FloatArray -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromJsonElement(
                        serializer<List<Float>>(), params
                    ) as Collection<Float>
                    bundle.putFloatArray(name, values.toFloatArray())
                }

                ParamsType.LongArray -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromJsonElement(
                        serializer<List<Long>>(), params
                    ) as Collection<Long>
                    bundle.putLongArray(name, values.toLongArray())
                }

                else -> Unit
            }
        }
        if (event.info.tags.contains("success")) {
            bundle.putLong("success", 1L)
        }
        val eventName = eventName ?: run {
            // For example, the route "/Checkout/Events/Click" is lowercased, loses its leading
            // slash and becomes "checkout_events_click", then "checkout_click" once "_events" is
            // removed. The underscore forms are removed before the bare words; in the reverse
            // order this route would end as "checkout__click".
            val name = event.route.lowercase(Locale.ROOT)
            name.removePrefix("/").replace("/", "_").replace("_events", "").replace("events", "")
                .replace("_event", "").replace("event", "")
        }
        // Firebase event names are limited to 40 characters. A longer name keeps only its first
        // 40, so a 45-character name loses its last 5, and the cut is logged as an error.
        val nameTrimmed = if (eventName.length > 40) {
            Log.e("Nimbus Analytics: ", "logToFirebase: Name trimmed: $eventName")
            eventName.substring(0, 40)
        } else {
            eventName
        }
        service.firebaseAnalytics.value.logEvent(nameTrimmed, bundle)
    }
}
