/*
 * Filters by runtime type. Elements that are SwitchedToSearchMode go unchanged to the wrapped
 * collector, and anything else, including null, is dropped without notice.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToSearchModeFlowCollector(private val collector: FlowCollector<CallRecordingsPageEvents.SwitchedToSearchMode>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CallRecordingsPageEvents.SwitchedToSearchMode) {
            collector.emit(value)
        }
    }
}
