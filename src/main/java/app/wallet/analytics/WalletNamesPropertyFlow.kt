/*
 * Maps each upstream wallet-name item into a "wallets_named" user property, emitting one property
 * per item in upstream order.
 */
package app.wallet.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType
import app.empty.NullHandling

class WalletNamesPropertyFlow(private val upstream: WalletNamesFilterFlow) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect { event ->
            val value = Json.encodeToJsonElement(event as String)

            val userProperty = UserProperty(
                "wallets_named",
                value,
                value.toType(),
                NullHandling.REPLACE,
                false,
                false
            )

            collector.emit(userProperty)
        }
    }
}
