package app.ephone.recording.store.presentation

import analytics.EventFlowSource
import app.recording.eventflow.*
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge

object CallRecordingsPageEffects2 : EventFlowSource {
    override val eventFlow: ActionFlow<CallRecordingsPageEvents>
        get() {
            // The store is looked up on every read of eventFlow. Reading it before Koin starts
            // throws with this message.
            val eventFlow =
                (KoinHolder.theKoin ?: error("KoinApplication has not been started"))
                    .get<CallRecordingsPageStore>()
                    .eventFlow
            // Each read builds a new merged flow. The sub-flows run concurrently on the same store
            // eventFlow, so their emissions have no fixed order between them.
            return merge(
                LoadRequestedFlow(eventFlow),
                LoadFailedFlow(eventFlow),
                LoadSucceededFlow(eventFlow),
                RecordingDeletionRequestedFlow(eventFlow),
                DeletionConfirmedFlow(eventFlow),
                DeletionCancelledFlow(eventFlow),
                RecordingDeletedFlow(eventFlow),
                PlayRecordingRequestedFlow(eventFlow),
                PlayFailedFlow(eventFlow),
                PlaySucceededFlow(eventFlow),
                PauseRecordingFlow(eventFlow),
                PauseFailedFlow(eventFlow),
                PauseSucceededFlow(eventFlow),
                StopRecordingFlow(eventFlow),
                StopFailedFlow(eventFlow),
                StopSucceededFlow(eventFlow),
                PositionChangeRequested(eventFlow),
                PositionChangeFailed(eventFlow),
                PositionChanged(eventFlow),
                PlayNextRecordingEvents(eventFlow),
                PlayPrevRecordingEvents(eventFlow),
                SwitchedToSearchMode(eventFlow),
                ExitedToSearchMode(eventFlow),
                SearchQueryChanged(eventFlow),
                ChangeCallRecordSettingRequested(eventFlow),
                CallRecordSettingRequested(eventFlow),
                CallRecordSettingFetched(eventFlow),
                CleanUpRequested(eventFlow),
            )
        }
}
