/*
 * Adapts an upstream flow of strings into UserProperty records, one per upstream value, emitted in
 * upstream order. collect attaches the nested collector, which casts each value to String and
 * builds the property from that string's JSON encoding.
 */
package app.wallet.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.empty.NullHandling
import datatype.toType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.JsonElement

// Publishes each upstream value as the "wallets" user property.
class UserPropertyFlow(
    upstream: StringFilterFlow,
) : Flow<UserProperty> {
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect(UserPropertyCollector<Any?>(collector))
    }

    class UserPropertyCollector<T>(
        @JvmField val collector: FlowCollector<UserProperty>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not a String, null included, fails this cast and ends collection,
            // while a string becomes a JSON string primitive, so "2" stays the string "2" rather
            // than a number.
            val element: JsonElement = Json.encodeToJsonElement(value as String)
            collector.emit(
                UserProperty(
                    "wallets",
                    element,
                    element.toType(),
                    NullHandling.REPLACE,
                    false,
                    false,
                ),
            )
        }
    }
}
