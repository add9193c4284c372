/*
 * Maps each value from the Boolean upstream into the has_wallet_account user property. collect
 * wraps the downstream collector, and every emission is JSON-encoded and sent on as exactly one
 * UserProperty.
 */
package app.wallet.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType
import app.empty.NullHandling

class HasWalletPropertyFlow(
    private val upstream: BooleanFilterFlow
) : Flow<UserProperty> {

    override suspend fun collect(
        collector: FlowCollector<UserProperty>
    ) {
        upstream.collect(HasWalletPropertyCollector(collector))
    }

    // Publishes whether the user has a wallet account as a user property.
    class HasWalletPropertyCollector<T>(
        private val collector: FlowCollector<UserProperty>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws if upstream emits anything but a non-null Boolean, which ends
            // collection.
            val boolValue = value as Boolean
            val propVal = Json.encodeToJsonElement(boolValue)
            // One encoded element supplies both the value and the toType result, so the two always
            // describe the same value.
            collector.emit(
                UserProperty(
                    "has_wallet_account",
                    propVal,
                    propVal.toType(),
                    NullHandling.REPLACE,
                    false,
                    false
                )
            )
        }
    }
}
