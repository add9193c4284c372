/*
 * Wraps each Long it receives as the review_time user property and emits it to the wrapped
 * collector, one property per value, in the order the values arrive.
 */
package zalraria

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import propertytypes.mapValue
import app.empty.NullHandling

class ReviewTimeCollector(
    private val collector: FlowCollector<UserProperty>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val json = Json.Default
        // The default Json instance encodes the Long as a JSON number primitive, so 42 becomes the
        // element 42, which mapValue then converts for the third constructor argument.
        val encodedValue: JsonElement = json.encodeToJsonElement(
            serializer = json.serializersModule.serializer<Long>(),
            value = value,
        )
        val userProperty = UserProperty(
            "review_time",
            encodedValue,
            encodedValue.mapValue(),
            NullHandling.REPLACE,
            false,
            false,
        )
        collector.emit(
            value = userProperty,
        )
    }
}
