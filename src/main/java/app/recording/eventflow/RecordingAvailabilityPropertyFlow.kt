/*
 * Turns each Boolean from SuccessFlagFilterFlow into an analytics user property named
 * is_recording_available, emitting one property per upstream value in the same order. The
 * collector encodes the flag as a JSON element and passes that element as the value and, through
 * toType, as its type.
 */
package app.recording.eventflow

import app.ephone.libs.analytics.core.domain.models.UserProperty
import analytics.PropertyUpdateMode
import datatype.toType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RecordingAvailabilityPropertyFlow(
    private val upstream: SuccessFlagFilterFlow
) : Flow<@JvmSuppressWildcards UserProperty> {
    override suspend fun collect(
        collector: FlowCollector<UserProperty>
    ) {
        upstream.collect(RecordingAvailabilityPropertyCollector(collector))
    }

    class RecordingAvailabilityPropertyCollector<T>(
        private val collector: FlowCollector<UserProperty>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream values must be Booleans; any other value throws ClassCastException before
            // anything is emitted.
            val element = Json.encodeToJsonElement(value as Boolean)
            collector.emit(
                UserProperty(
                    "is_recording_available",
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
