/*
 * Wraps each string from the upstream flow in a UserProperty named banks. The string is encoded as
 * a JSON element and sent with REPLACE, so it overwrites any earlier value.
 */
package app.bank.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType
import analytics.PropertyUpdateMode

class BanksPropertyFlow(
    private val upstream: FilterStringFlow
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect { value ->
            val element = Json.encodeToJsonElement(value as String)
            collector.emit(
                UserProperty(
                    "banks",
                    element,
                    element.toType(),
                    PropertyUpdateMode.REPLACE,
                    false,
                    false
                )
            )
        }
    }
}
