/*
 * Turns each switch into search mode into one analytics log command built from fixed values. The
 * event's content is never read, and unlike the play requests it is tagged only "recording".
 */
package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToSearchModeEventCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<CallRecordingsPageEvents.SwitchedToSearchMode> {
    override suspend fun emit(value: CallRecordingsPageEvents.SwitchedToSearchMode) {
        // A new EventInfo is built on every emit, always holding these same constant values.
        val eventInfo = EventInfo(
            "SwitchedToSearchMode",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording"),
            emptyList()
        )
        collector.emit(LogEventCommand(eventInfo, true, null))
    }
}
