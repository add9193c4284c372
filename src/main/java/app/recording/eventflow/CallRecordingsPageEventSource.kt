package app.recording.eventflow

import analytics.StateFlowSource
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.i0_2
import org.koin.core.context.GlobalContext

object CallRecordingsPageEventSource: StateFlowSource {
    // Both derived flows share the same time-limited view of the recording states.
    override fun getStateFlow(): Flow<LogEventCommand> {
        // Koin's global context is read on every call, so Koin must already be started or this
        // throws.
        val recordingStates = i0_2.B(GlobalContext.get().get<FlowShare>().recordingStates, 5000L)
        // merge collects both streams concurrently, so their emissions may interleave in any
        // order.
        return merge(
            CallRecordSettingFlow(
                NotBlankFilter(
                    i0_2.D(RecordingNameFlow(recordingStates))
                )
            ),
            RecordingAvailabilityPropertyFlow(
                CompleteSuccessFilter(
                    i0_2.D(RecordingAvailabilityFlow(recordingStates))
                )
            ),
        )
    }
}
