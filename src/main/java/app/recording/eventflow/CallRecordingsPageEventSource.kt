/*
 * Builds one stream of user properties for the recordings page by taking the store from Koin's
 * global context, debouncing its states, and merging two wrapped pipelines built on that debounced
 * flow.
 */
package app.recording.eventflow

import analytics.StateFlowSource
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.context.GlobalContext

object CallRecordingsPageEventSource: StateFlowSource {
    // Both derived flows share the same time-limited view of the recording states.
    override fun getStateFlow(): Flow<UserProperty> {
        // Koin must already be started, or GlobalContext.get() throws. A state passes only after
        // 5000 ms with no newer state, so a burst of changes yields just the last one.
        val recordingStates = GlobalContext.get().get<CallRecordingsPageStore>().getStateFlow().debounce(5000L)
        // merge collects both pipelines at once, so their outputs can interleave in any order.
        return merge(
            CallRecordSettingFlow(
                StringFlowFilter(
                    RecordingNameFlow(recordingStates).distinctUntilChanged()
                )
            ),
            RecordingAvailabilityPropertyFlow(
                SuccessFlagFilterFlow(
                    RecordingAvailabilityFlow(recordingStates).distinctUntilChanged()
                )
            ),
        )
    }
}
