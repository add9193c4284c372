/*
 * Wraps each Int it receives as the sessions_since_review user property and emits it to the
 * wrapped collector, producing one property per value, in arrival order.
 */
package zalraria

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import propertytypes.mapValue
import app.empty.NullHandling

class SessionsSinceReviewCollector(
    private val collector: FlowCollector<UserProperty>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val json = Json.Default
        // Unlike the two Long-based properties, this uses the Int serializer, so a count of 3
        // encodes to the JSON number 3 before mapValue runs.
        val encodedValue: JsonElement = json.encodeToJsonElement(
            serializer = json.serializersModule.serializer<Int>(),
            value = value,
        )
        val userProperty = UserProperty(
            "sessions_since_review",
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
