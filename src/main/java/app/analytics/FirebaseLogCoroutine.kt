package app.analytics

import android.os.Bundle
import android.util.Log
import app.analytics.event.Event
import app.analytics.event.ParamsType
import collections.ListUtils
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonNull
import reflection.TypeReflection
import reflection.types.TypeProjection
import text.StringUtils
import text.TextUtils2
import java.util.Locale

/**
 * Builds a Bundle from the event's context, identity and typed params, then logs it to Firebase
 * Analytics. It uses eventName when given, otherwise a name derived from the route.
 */
class FirebaseLogCoroutine(
    private val event: Event,
    private val service: AnalyticsServiceImpl,
    private val eventName: String?
) {

    suspend operator fun invoke() {
        val bundle = Bundle()
        val route = event.context.activityName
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
        bundle.putString("amplitudeDeviceId", service.getAmplitudeClient().deviceId)
        bundle.putStringArray("tags", event.info.tags.toTypedArray())
        // Params are written after the fixed keys. Bundle keeps one value per key, so a param
        // whose name matches a fixed key replaces that key's value.
        for (param in event.info.params) {
            val params = param.value
            // Null values are skipped, so their key is absent rather than stored as null.
            if (params is JsonNull) continue
            val name = param.name
            // Each value is decoded with a serializer for its declared type. A value that doesn't
            // match its type throws out of invoke, since nothing here catches it. Types with no
            // branch are dropped.
            when (param.type) {
                ParamsType.STRING -> {
                    val format = JsonFormat.Default
                    val type = TypeReflection.classType(String::class.java)
                    val text = format.decodeFromElement(u2_2.d0(format.serializersModule, type), params) as String
                    bundle.putString(name, text)
                }

                ParamsType.INT -> {
                    val format = JsonFormat.Default
                    val type = TypeReflection.typeOf(java.lang.Integer.TYPE)
                    bundle.putInt(
                        name,
                        (format.decodeFromElement(u2_2.d0(format.serializersModule, type), params) as Number).toInt()
                    )
                }

                ParamsType.BOOLEAN -> {
                    val format = JsonFormat.Default
                    val type = TypeReflection.typeOf(java.lang.Boolean.TYPE)
                    bundle.putBoolean(
                        name,
                        format.decodeFromElement(u2_2.d0(format.serializersModule, type), params) as Boolean
                    )
                }

                ParamsType.FLOAT -> {
                    val format = JsonFormat.Default
                    val type = TypeReflection.typeOf(java.lang.Float.TYPE)
                    bundle.putFloat(
                        name,
                        (format.decodeFromElement(u2_2.d0(format.serializersModule, type), params) as Number).toFloat()
                    )
                }

                ParamsType.LONG -> {
                    val format = JsonFormat.Default
                    val type = TypeReflection.typeOf(java.lang.Long.TYPE)
                    bundle.putLong(
                        name,
                        (format.decodeFromElement(u2_2.d0(format.serializersModule, type), params) as Number).toLong()
                    )
                }

                ParamsType.ARRAY_STRING -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromElement(
                        u2_2.d0(
                            format.serializersModule,
                            TypeReflection.listTypeOf(
                                TypeProjection.Companion.invariant(TypeReflection.typeOf(String::class.java))
                            )
                        ), params
                    ) as Collection<String>
                    bundle.putStringArray(name, values.toTypedArray())
                }

                ParamsType.ARRAY_INT -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromElement(
                        u2_2.d0(
                            format.serializersModule,
                            TypeReflection.listTypeOf(
                                TypeProjection.Companion.invariant(TypeReflection.typeOf(java.lang.Integer.TYPE))
                            )
                        ), params
                    ) as Collection<Int>
                    bundle.putIntArray(name, ListUtils.toIntArray(values))
                }

                ParamsType.ARRAY_BOOLEAN -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromElement(
                        u2_2.d0(
                            format.serializersModule,
                            TypeReflection.listTypeOf(
                                TypeProjection.Companion.invariant(TypeReflection.typeOf(java.lang.Boolean.TYPE))
                            )
                        ), params
                    ) as Collection<Boolean>
                    bundle.putBooleanArray(name, ListUtils.toBooleanArray(values))
                }

                ParamsType.ARRAY_FLOAT -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromElement(
                        u2_2.d0(
                            format.serializersModule,
                            TypeReflection.listTypeOf(
                                TypeProjection.Companion.invariant(TypeReflection.typeOf(java.lang.Float.TYPE))
                            )
                        ), params
                    ) as Collection<Float>
                    bundle.putFloatArray(name, ListUtils.toFloatArray(values))
                }

                ParamsType.ARRAY_LONG -> {
                    val format = JsonFormat.Default
                    val values = format.decodeFromElement(
                        u2_2.d0(
                            format.serializersModule,
                            TypeReflection.listTypeOf(
                                TypeProjection.Companion.invariant(TypeReflection.typeOf(java.lang.Long.TYPE))
                            )
                        ), params
                    ) as Collection<Long>
                    bundle.putLongArray(name, ListUtils.toLongArray(values))
                }

                else -> Unit
            }
        }
        // Written after the params, so the "success" tag overrides any param also named "success"
        // with 1L.
        if (event.info.tags.contains("success")) {
            bundle.putLong("success", 1L)
        }
        // Example: route "/Checkout/Events/Paid" becomes "checkout/events/paid", then
        // "checkout_events_paid", then "checkout_paid". "_events" is removed before "events" and
        // "_event" before "event", because the reverse order would leave "checkout__paid".
        val eventName = eventName ?: run {
            val name = event.route().lowercase(Locale.ROOT)
            TextUtils2.replace(
                TextUtils2.replace(
                    TextUtils2.replace(
                        TextUtils2.replace(
                            TextUtils2.replace(StringUtils.removeLeading("/", name), "/", "_"),
                            "_events", ""
                        ),
                        "events", ""
                    ),
                    "_event", ""
                ),
                "event", ""
            )
        }
        // Firebase caps event names at 40 characters. Longer names are cut rather than rejected,
        // so two names sharing their first 40 characters are logged as the same event.
        val nameTrimmed = if (eventName.length > 40) {
            Log.e("Nimbus Analytics: ", "logToFirebase: Name trimmed: $eventName")
            eventName.substring(0, 40)
        } else {
            eventName
        }
        service.firebaseAnalytics.value.logEvent(nameTrimmed, bundle)
    }
}
