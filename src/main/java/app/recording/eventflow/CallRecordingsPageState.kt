/*
 * Holds the immutable redux State for the call recordings page: the loaded list, loading and
 * failure flags, playback, search mode and query, the auto-recording setting and deletion
 * progress.
 */
package app.recording.eventflow

import android.os.Build
import errors.LoadRecordingsError
import optional.Empty
import optional.Loaded
import optional.Optional
import app.calls.recording.CallRecording
import redux.State

/**
 * playingIndex matches on recordingId, so it also returns -1 when something is playing but its id
 * is not in recordings.
 */
data class CallRecordingsPageState(
    val recordings: List<CallRecording>,
    val isLoading: Boolean,
    val loadFailure: LoadRecordingsError?,
    val playingState: Optional<PlayingState>,
    val isOnSearchMode: Boolean,
    val searchQuery: String,
    val callRecordSetting: Optional<AutoRecordingMode>,
    val deletionState: Optional<DeletionState>,
    val isRecordingAvailable: Boolean
) : State {

    companion object {
        /**
         * Starting state: loading is already true with no recordings, and recording counts as
         * available only on API level 28 (P) or lower.
         */
        val EMPTY = CallRecordingsPageState(
            recordings = emptyList(),
            isLoading = true,
            loadFailure = null,
            playingState = Empty,
            isOnSearchMode = false,
            searchQuery = "",
            callRecordSetting = Empty,
            deletionState = Empty,
            isRecordingAvailable = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        )
    }

    // Position of the currently playing recording in the list, or -1 when nothing plays.
    fun playingIndex(): Int = when (playingState) {
        is Empty -> -1
        is Loaded -> recordings.map { it.recordingId }.indexOf(playingState.value.recordingId)
    }
}
