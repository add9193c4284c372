/*
 * Pauses the event's recording on IO, then emits PauseRecordingSucceeded with the same id or
 * PauseRecordingFailed with the error.
 */
package app.ephone.recording.store.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

/**
 * Pauses the active recording playback and emits the result.
 */
internal suspend fun pauseRecordingEffect(
  emit: (CallRecordingsPageEvents) -> Unit,
  effects: CallRecordingsPageEffects,
  event: CallRecordingsPageEvents.PauseRecordingRequested,
) {
  // Kept off Main, because the caller launches this on a Main scope.
  val result = withContext(Dispatchers.IO) {
    effects.audioPlayerService.pause(event.recordingId.value)
  }
  val nextEvent = when (result) {
    is Result.Success -> CallRecordingsPageEvents.PauseRecordingSucceeded(event.recordingId)
    is Result.Failure -> CallRecordingsPageEvents.PauseRecordingFailed(result.error)
  }
  emit(nextEvent)
}
