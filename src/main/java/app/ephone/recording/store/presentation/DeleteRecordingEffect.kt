package app.ephone.recording.store.presentation

import app.storage.queue.EventRemoteSource

/**
 * Deletes the recording named by the event.
 */
internal suspend fun deleteRecordingEffect(
  callRecordingRepository: EventRemoteSource,
  event: CallRecordingsPageEvents.RecordingDeleted,
) =
  callRecordingRepository.fetch(event.recordingId.value)
