/*
 * Turns each PositionChanged event into one analytics command, tagged as a recording success, and
 * emits it to the wrapped collector.
 */
package app.recording.eventflow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.FlowCollector

internal class PositionChangedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked, so a value of any other type throws ClassCastException and the
        // collection stops.
        value as CallRecordingsPageEvents.PositionChanged
        // No parameters are attached, so the new position itself is never logged.
        val event = EventInfo(
            "PositionChanged",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "success"),
            emptyList(),
        )
        val command = LogEventCommand(event, true, null)
        collector.emit(command)
    }
}
