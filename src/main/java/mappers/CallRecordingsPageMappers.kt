package mappers

import app.cache2.DateFormatter
import app.cache2.formatDurationWithSeconds
import app.calls.CallRecording
import app.calls.CallRecordingsPageUIModel
import app.calls.recording.CallContainerDirection
import app.recording.eventflow.CallRecordingsPageState
import java.util.Locale
import optional.Loaded

/**
 * The recordings page as it is drawn. In search mode only the recordings whose name or number contains the query
 * (any case) are listed; the one the player holds becomes Active, its positions in whole seconds (1999 ms shows as
 * 1 s), every other one stays Inactive. A deletion waiting for its confirmation shows the dialog.
 */
fun CallRecordingsPageState.buildCallLogState(): CallRecordingsPageUIModel {
    val query = searchQuery.lowercase(Locale.ROOT)
    val listed = if (isOnSearchMode) {
        recordings.filter {
            (it.contactName ?: it.contactPhoneNumber).lowercase(Locale.ROOT).contains(query) ||
                it.contactPhoneNumber.lowercase(Locale.ROOT).contains(query)
        }
    } else {
        recordings
    }
    val playing = (playingState as? Loaded)?.value
    return CallRecordingsPageUIModel(
        isLoading = isLoading,
        loadFailure = loadFailure?.toString(),
        callRecordings = listed.map { recording ->
            val label = recording.contactName ?: recording.contactPhoneNumber
            val direction = when (recording.callDirection) {
                CallContainerDirection.INCOMING -> "Incoming"
                CallContainerDirection.OUTGOING -> "Outgoing"
                else -> ""
            }
            val date = DateFormatter.format("MMM d, yyyy hh:mm aaa", recording.date.toEpochMilliseconds())
            val duration = formatDurationWithSeconds(recording.duration, true)
            if (playing != null && playing.recordingId == recording.recordingId) {
                CallRecording.Active(
                    id = recording.recordingId.value,
                    contactLabel = label,
                    contactImageURI = recording.contactPhotoUri,
                    callDirection = direction,
                    date = date,
                    duration = duration,
                    filePath = recording.filePath,
                    totalDuration = playing.totalDuration / 1000L,
                    currentPosition = playing.actualPosition / 1000L,
                    isPaused = playing.paused,
                )
            } else {
                CallRecording.Inactive(
                    id = recording.recordingId.value,
                    contactLabel = label,
                    contactImageURI = recording.contactPhotoUri,
                    callDirection = direction,
                    date = date,
                    duration = duration,
                    filePath = recording.filePath,
                )
            }
        },
        isSearchMode = isOnSearchMode,
        searchQuery = searchQuery,
        isDeleting = deletionState is Loaded,
    )
}
