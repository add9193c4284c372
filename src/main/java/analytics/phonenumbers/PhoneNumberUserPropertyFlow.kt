/*
 * Turns a flow of phone-number strings into a flow of analytics user properties. The work is lazy:
 * collecting this flow collects the upstream through a private collector. That collector encodes
 * each string as a JSON element and sends one phone_numbers property downstream, so each upstream
 * value yields exactly one property.
 */
package analytics.phonenumbers

import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import datatype.toType
import kotlinx.serialization.json.Json as JsonFormat
import app.ephone.libs.analytics.core.annotations.UpdateStrategy

class PhoneNumberUserPropertyFlow(
    private val upstream: Flow<String>
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect(PhoneNumberMapCollector(collector))
    }

    private class PhoneNumberMapCollector<T : String>(
        private val downstream: FlowCollector<UserProperty>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Encodes the phone numbers string with the default JSON format
            val json = JsonFormat.Default
            val jsonElement: JsonElement = json.encodeToJsonElement<String>(value)
            // The property type is derived from the encoded element, and the REPLACE strategy
            // means a new value supersedes the earlier one.
            downstream.emit(
                UserProperty(
                    "phone_numbers",
                    jsonElement,
                    jsonElement.toType(),
                    UpdateStrategy.REPLACE,
                    false,
                    false
                )
            )
        }
    }
}
