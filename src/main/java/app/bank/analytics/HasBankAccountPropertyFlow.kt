/*
 * Maps each Boolean from the upstream flow to a has_bank_account UserProperty. The value is
 * JSON-encoded and sent with REPLACE, so a new value overwrites the previous one.
 */
package app.bank.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType
import analytics.PropertyUpdateMode

class HasBankAccountPropertyFlow(
    private val upstream: FilterTrueFlow
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect { isTrue ->
            val element = Json.encodeToJsonElement(isTrue as Boolean)
            collector.emit(
                UserProperty(
                    "has_bank_account",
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
