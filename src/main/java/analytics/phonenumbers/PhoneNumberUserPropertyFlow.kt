package analytics.phonenumbers

import androidx.fragment.app.a_2
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import mapping.TelecomConfigMapper
import serialization.JsonFormat
import app.empty.NullHandling

/**
 * Cold flow: every upstream string yields exactly one "phone_numbers" user property, in the same
 * order.
 */
class PhoneNumberUserPropertyFlow(
    private val upstream: Flow<String>
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        // A fresh collector is made per collect call, so concurrent collectors share no state.
        upstream.collect(PhoneNumberMapCollector(collector))
    }

    private class PhoneNumberMapCollector<T : String>(
        private val downstream: FlowCollector<UserProperty>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Encodes the phone numbers string with the default JSON format
            val json = JsonFormat.Default
            val jsonElement: JsonElement = a_2.e(String::class.java, json.serializersModule, json, value)
            // The parsed element is sent both as the value and through TelecomConfigMapper.
            downstream.emit(
                UserProperty(
                    "phone_numbers",
                    jsonElement,
                    TelecomConfigMapper.map(jsonElement),
                    NullHandling.REPLACE,
                    false,
                    false
                )
            )
        }
    }
}
