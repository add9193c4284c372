package app.ephone.recording.store.presentation

/**
 * Clears the audio player service.
 */
internal suspend fun CallRecordingsEffectSuspendLambda(
  effects: CallRecordingsPageEffects
) {
  // The caller wraps this in withContext(Dispatchers.IO).
  effects.audioPlayerService.stop()
}
