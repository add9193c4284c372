package app.recording.eventflow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import androidx.fragment.app.a_2
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import jsonformat.JsonFormat
import kotlinx.coroutines.flow.FlowCollector

internal class LoadFailedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other type throws ClassCastException, so the source must deliver only LoadFailed
        // events.
        value as CallRecordingsPageEvents.LoadFailed
        val format = JsonFormat.DEFAULT
        // The failure message is this event's only parameter; the tags mark a recording failure.
        val event = EventInfo(
            "LoadFailed",
            "/CallRecordingsPageEvents",
            "UNKNOWN",
            1,
            listOf("recording", "failure"),
            listOf(
                // The failure message is sent JSON-encoded as a string
                EventParam("failure", a_2.e(String::class.java, format.module, format, value.failure.message))
            ),
        )
        val command = LogEventCommand(event, true, null)
        collector.emit(command)
    }
}
