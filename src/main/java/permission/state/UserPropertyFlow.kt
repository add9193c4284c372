/*
 * Wraps each upstream permission map as a UserProperty named permissions_map. The property's value
 * is the map encoded by kotlinx.serialization, and it is emitted once per upstream map.
 */
package permission.state

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.empty.NullHandling
import datatype.toType as getJsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UserPropertyFlow(
    private val upstream: Flow<Map<String, Boolean>>,
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect { map ->
            val array =
                Json.encodeToJsonElement(map)
            // The type argument comes from datatype.toType applied to the encoded element, and
            // null handling is set to REPLACE.
            val property = UserProperty(
                "permissions_map",
                array,
                array.getJsType(),
                NullHandling.REPLACE,
                false,
                false,
            )
            collector.emit(property)
        }
    }
}
