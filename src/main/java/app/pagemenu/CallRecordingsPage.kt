package app.pagemenu

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ShareCompat
import app.ephone.core.valueObjects.Id
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.calls.CallRecording
import app.recording.eventflow.CallRecordingsPageStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mappers.buildCallLogState
import org.koin.androidx.compose.get

object CallRecordingsPage {
    @Composable
    fun wired() {
        // Throws ClassCastException when hosted outside an Activity; the share chooser below needs
        // an Activity.
        val activity = LocalContext.current as Activity
        val viewModel = get<CallRecordingsPageStore>()
        // The page state is observed through its own injected store instance
        val stateStore = get<CallRecordingsPageStore>()
        // Seeded from currentState so the first frame shows the current data, not an empty list.
        val state = stateStore.mutableState.map { it.buildCallLogState() }.collectAsState(
            initial = stateStore.currentState.buildCallLogState()
        )
        // The constant key runs the initial load once on entering composition, not on every
        // recomposition.
        LaunchedEffect(true) { viewModel.dispatch(CallRecordingsPageEvents.LoadRequested) }
        val scope = rememberCoroutineScope()
        CallRecordingsPage(
            state = state.value,
            onPlayClicked = { callRecordId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.PlayRecordingRequested(Id.fromString(callRecordId))
                )
            },
            onPausePlayClicked = { callRecordingId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.PauseRecordingRequested(Id.fromString(callRecordingId))
                )
            },
            onDeleteClicked = { callRecordingId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.RecordingDeletionRequested(
                        Id.fromString(callRecordingId)
                    )
                )
            },
            onSearchClicked = {
                viewModel.dispatch(CallRecordingsPageEvents.SwitchedToSearchMode)
            },
            onSearchExited = {
                viewModel.dispatch(CallRecordingsPageEvents.ExitedToSearchMode)
            },
            onQueryChanged = { query ->
                viewModel.dispatch(CallRecordingsPageEvents.SearchQueryChanged(query))
            },
            onRetryLoading = { viewModel.dispatch(CallRecordingsPageEvents.LoadRequested) },
            onSeekChanged = { progress, _ ->
                viewModel.dispatch(CallRecordingsPageEvents.PositionChangeRequested(progress))
            },
            onFastForwardClicked = { callRecordingId ->
                val callRecordingModel = state.value.callRecordings.first {
                    // first throws if no recording in the current state has this id.
                    it.id == callRecordingId
                } as? CallRecording.ActiveCallRecording
                if (callRecordingModel != null) {
                    // Positions are scaled by 1000 into the units of PositionChangeRequested, e.g.
                    // 12.5 becomes 12500.
                    val position = ((callRecordingModel.currentPosition * 1000).toLong())
                    val duration = ((callRecordingModel.totalDuration * 1000).toLong())
                    // Skip ahead 5 seconds only while that stays within the recording
                    val newPosition = position + 5000
                    // A skip landing exactly on or past the end is dropped rather than clamped,
                    // e.g. 12500 + 5000 against 17000.
                    if (newPosition < duration) {
                        viewModel.dispatch(
                            CallRecordingsPageEvents.PositionChangeRequested(newPosition)
                        )
                    }
                }
            },
            onRewindClicked = { callRecordingId ->
                val callRecordingModel = state.value.callRecordings.first {
                    it.id == callRecordingId
                } as? CallRecording.ActiveCallRecording
                if (callRecordingModel != null) {
                    val position = ((callRecordingModel.currentPosition * 1000).toLong())
                    // Results at or below zero clamp to 0, e.g. 3000 - 5000 gives 0.
                    val newPosition = position - 5000
                    viewModel.dispatch(
                        CallRecordingsPageEvents.PositionChangeRequested(
                            newPosition.takeIf { it > 0 } ?: 0
                        )
                    )
                }
            },
            onShareClicked = {
                scope.launch {
                    // The string is the recording's URI, shared as an audio stream through the
                    // system chooser.
                    val uri = Uri.parse(it)
                    ShareCompat.IntentBuilder(activity)
                        .setStream(uri)
                        .setType("audio/mp3")
                        .startChooser()
                }
            }
        )
    }
}
