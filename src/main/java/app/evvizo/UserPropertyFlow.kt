/*
 * Adapts a boolean flow into a flow of `default_dialer` analytics user properties. Collecting it
 * collects the upstream and passes each boolean through `UserPropertyCollector`, which
 * JSON-encodes the value and emits one `UserProperty` per boolean.
 */
package app.evvizo

import app.ephone.libs.analytics.core.domain.models.UserProperty
import jsonformat.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import datatype.toType

class UserPropertyFlow(private val upstream: BooleanFilterFlow): Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        // The wrapping happens at each collection, so every collector gets its own adapter and
        // nothing is shared between collections.
        upstream.collect(UserPropertyCollector(collector))
    }

    class UserPropertyCollector(private val collector: FlowCollector<UserProperty>): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The encoded element is used both as the stored value and, through `toType`, to
            // derive the property's type, so the two always agree.
            val rawValue = JsonFormat.encodeToJsonElement<Boolean>(value)

            // With `UpdateStrategy.REPLACE` and a fixed key, each emission overwrites the previous
            // `default_dialer` value.
            collector.emit(
                UserProperty(
                    "default_dialer",
                    rawValue,
                    rawValue.toType(),
                    UpdateStrategy.REPLACE,
                    false,
                    false
                )
            )
        }
    }
}
