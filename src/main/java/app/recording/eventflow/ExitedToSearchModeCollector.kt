/*
 * Turns each upstream value into a fixed "ExitedToSearchMode" analytics LogEventCommand and emits
 * it downstream, giving one command per value.
 */
package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

class ExitedToSearchModeCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires the upstream to deliver only ExitedToSearchMode events, and any other
        // value throws ClassCastException before anything is emitted.
        val event = value as CallRecordingsPageEvents.ExitedToSearchMode
        // Every field is a constant, so each command built here is identical whatever the event
        // holds.
        val eventInfo =
            EventInfo(
                "ExitedToSearchMode",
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
