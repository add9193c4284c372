/*
 * Wraps each string that passes FilterValidFlow in a UserProperty keyed "language_variant", built
 * the same way as the language property. Each collection of this flow collects the whole upstream
 * chain again.
 */
package app.localization.flow

import app.ephone.libs.analytics.core.domain.models.UserProperty
import datatype.toType
import app.empty.PropertyUpdateMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class MapVariantPropertyFlow(
    private val upstream: FilterValidFlow
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect {
            val json = Json.Default
            // Json.Default encodes a string as a JSON string primitive, so "US" becomes
            // JsonPrimitive("US"). The same element supplies both the property value and the
            // argument to toType.
            val element = json.encodeToJsonElement(it)
            collector.emit(
                UserProperty(
                    USER_PROPERTY_KEY_LANGUAGE_VARIANT,
                    element,
                    element.toType(),
                    PropertyUpdateMode.REPLACE,
                    false,
                    false
                )
            )
        }
    }

    companion object {
        private const val USER_PROPERTY_KEY_LANGUAGE_VARIANT = "language_variant"
    }
}
