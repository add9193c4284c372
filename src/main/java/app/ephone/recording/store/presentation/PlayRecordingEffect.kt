/*
 * Starts the event's recording on IO, then emits PlayRecordingSucceeded carrying the id and
 * returned value, or PlayRecordingFailed.
 */
package app.ephone.recording.store.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

/**
 * Starts playback for a recording and emits the result.
 */
internal suspend fun PlayRecordingEffect(
  emit: (CallRecordingsPageEvents) -> Unit,
  effects: CallRecordingsPageEffects,
  event: CallRecordingsPageEvents.PlayRecordingRequested,
) {
  // Kept off Main, because the caller launches this on a Main scope.
  val result = withContext(Dispatchers.IO) {
    effects.audioPlayerService.play(event.recordingId.value)
  }
  val nextEvent = when (result) {
    is Result.Success -> CallRecordingsPageEvents.PlayRecordingSucceeded(event.recordingId, result.value)
    is Result.Failure -> CallRecordingsPageEvents.PlayRecordingFailed(result.error)
  }
  emit(nextEvent)
}
