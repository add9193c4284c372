/*
 * Turns each string from the upstream filter into a "call_record_setting" user property and hands
 * it on, one property per string. Nothing is buffered: each collect starts a fresh upstream
 * collection through the private collector.
 */
package app.recording.eventflow

import analytics.PropertyUpdateMode
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import datatype.toType

class CallRecordSettingFlow(
    private val upstream: StringFlowFilter,
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect(CallRecordSettingCollector(collector))
    }

    private class CallRecordSettingCollector(
        private val downstream: FlowCollector<UserProperty>,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The string is encoded as a JSON string element, and that same element supplies both
            // the stored value and the type that toType derives from it.
            val jsonElement = Json.encodeToJsonElement(value)
            val userProperty = UserProperty(
                "call_record_setting",
                jsonElement,
                jsonElement.toType(),
                PropertyUpdateMode.REPLACE,
                false,
                false,
            )
            downstream.emit(userProperty)
        }
    }
}
