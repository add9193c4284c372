/*
 * Wraps each preference name in a flash_sms_preference user property and passes it on, one
 * property per incoming string.
 */
package app.zalroren

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType

class UserPropertyCollector(
    private val downstream: FlowCollector<UserProperty>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The string becomes a JSON string element, which serves both as the stored value and,
        // through toType(), as the source of the property's type.
        val jsonElement: JsonElement = Json.encodeToJsonElement(value)

        val userProperty = UserProperty(
            "flash_sms_preference",
            jsonElement,
            jsonElement.toType(),
            UpdateStrategy.REPLACE,
            false,
            false,
        )

        downstream.emit(
            userProperty
        )
    }
}
