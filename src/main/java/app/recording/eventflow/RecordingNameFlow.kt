/*
 * Projects each page state to the name of its call record setting, emitting once per state with
 * repeated names included.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingNameFlow(
    private val upstream: Flow<CallRecordingsPageState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(RecordingNameCollector(collector))
    }

    internal class RecordingNameCollector(
        private val downStream: FlowCollector<String>,
    ) : FlowCollector<CallRecordingsPageState> {
        override suspend fun emit(value: CallRecordingsPageState) {
            // Emits "Unknown" whenever getOrNull yields null, so the downstream always receives a
            // non-null string.
            downStream.emit(value.callRecordSetting.getOrNull()?.name ?: "Unknown")
        }
    }
}
