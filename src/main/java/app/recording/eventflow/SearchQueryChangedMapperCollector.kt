/*
 * Builds one fixed "SearchQueryChanged" analytics LogEventCommand for each incoming value and
 * emits it to the wrapped collector.
 */
package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryChangedMapperCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast holds only if the upstream passes SearchQueryChanged events alone, as
        // SearchQueryChangedFilter does, and any other value throws ClassCastException.
        val event = value as CallRecordingsPageEvents.SearchQueryChanged
        // Every field is a constant, so each query change yields the same command whatever the
        // query holds.
        val eventInfo =
            EventInfo(
                "SearchQueryChanged",
                "/CallRecordingsPageEvents",
                "UNKNOWN",
                1,
                listOf("recording"),
                emptyList(),
            )
        val command = LogEventCommand(eventInfo, true, null)
        downstream.emit(command)
    }
}
