/*
 * Wraps each bank-names string from upstream in a UserProperty named banks_named and emits it
 * downstream, one property per string. The value is held as a JSON string element and uses update
 * mode REPLACE.
 */
package app.bank.analytics

import analytics.PropertyUpdateMode
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType

class BankNamesPropertyFlow(private val upstream: Flow<String>) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect(BankNamesPropertyCollector(collector))
    }

    private class BankNamesPropertyCollector(private val downstream: FlowCollector<UserProperty>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The string is encoded only once. The same element serves as the property value and
            // as the input to toType.
            val element = Json.encodeToJsonElement(value)
            // An empty string is not filtered out here. It is encoded and emitted like any other
            // value, so the property is still sent when no bank names were found.
            downstream.emit(
                UserProperty(
                    "banks_named",
                    element,
                    element.toType(),
                    PropertyUpdateMode.REPLACE,
                    false,
                    false,
                )
            )
        }
    }
}
