/*
 * Exposes the call recordings page's store events as one combined flow for an analytics event
 * source. It fetches CallRecordingsPageStore from the Koin container and takes its eventFlow. It
 * wraps that flow in one nested pair of flow classes per event kind and merges all the pairs.
 * Collecting the result collects every pair at once. Koin must be started before getEventFlow is
 * called.
 */
package app.ephone.recording.store.presentation

import analytics.EventFlowSource
import app.recording.eventflow.*
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Holds no state of its own, so every call depends only on what Koin returns at that moment.
 */
object CallRecordingsPageFlows : EventFlowSource {
    /**
     * The return type is Flow<*>, so callers get no element type from it and must check each
     * emitted item themselves.
     */
    override fun getEventFlow(): Flow<*> {
            // The store is looked up on every call. Calling it before Koin starts
            // throws with this message.
            val eventFlow =
                (KoinHolder.theKoin ?: error("KoinApplication has not been started"))
                    .get<CallRecordingsPageStore>()
                    .eventFlow
            // Each call builds a new merged flow. The sub-flows run concurrently on the same store
            // eventFlow, so their emissions have no fixed order between them.
            return merge(
                CallRecordingsLoadRequestedLogFlow(LoadRequestedFlow(eventFlow)),
                LoadFailedFlow(LoadFailedFilter(eventFlow)),
                LoadSucceededFlow(LoadSucceededFilter(eventFlow)),
                RecordingDeletionRequestedFlow(RecordingDeletionRequestFilter(eventFlow)),
                DeletionConfirmedFlow(RecordingDeletionConfirmFilter(eventFlow)),
                DeletionCancelledFlow(RecordingDeletionCancelledFlow(eventFlow)),
                RecordingDeletedLogFlow(RecordingDeletedFlow(eventFlow)),
                PlayRecordingRequestedLogFlow(PlayRecordingRequestedFlow(eventFlow)),
                PlayRecordingFailedLogFlow(PlayRecordingFailedFlow(eventFlow)),
                PlayRecordingSucceededLogFlow(PlayRecordingSucceededFlow(eventFlow)),
                PauseRecordingRequestedLogFlow(PauseRecordingRequestedFlow(eventFlow)),
                PauseFailedMapFlow(PauseRecordingFailedFilter(eventFlow)),
                PauseRecordingFlow(PauseSucceededFlow(eventFlow)),
                StopRecordingFlow(StopRequestedFlow(eventFlow)),
                StopFailureAnalyticsFlow(StopFailedFlow(eventFlow)),
                StopSuccessAnalyticsFlow(StopSucceededFlow(eventFlow)),
                PositionChangeRequestedMapper(PositionChangeFlow(eventFlow)),
                PositionChangeFailedMapper(PositionChangeFailedFilter(eventFlow)),
                PositionChangedFlow(PositionChangedFilter(eventFlow)),
                PlayNextRecordingEvents(PlayNextRequestFlow(eventFlow)),
                PlayPrevRecordingEvents(PlayPrevRequestFlow(eventFlow)),
                SwitchedToSearchModeEvents(SwitchedToSearchModeFlow(eventFlow)),
                ExitedToSearchModeMapper(ExitedToSearchModeFlow(eventFlow)),
                SearchQueryChangedMapper(SearchQueryChangedFilter(eventFlow)),
                ChangeSettingRequestFlow(ChangeCallRecordSettingRequestedFilter(eventFlow)),
                RecordSettingRequestFlow(CallRecordSettingRequestedFilter(eventFlow)),
                FetchedSettingMappingFlow(FetchedSettingFilterFlow(eventFlow)),
                CleanUpRequestFlow(CleanUpRequestFilterFlow(eventFlow)),
            )
        }
}
