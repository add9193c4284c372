/*
 * Forwards to the wrapped collector only the values that are SearchQueryChanged page events.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryChangedCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value is dropped silently, and matching values keep their upstream order.
        if (value is CallRecordingsPageEvents.SearchQueryChanged) {
            downstream.emit(value)
        }
    }
}
