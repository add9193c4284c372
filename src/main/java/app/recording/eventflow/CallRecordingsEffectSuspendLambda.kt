/*
 * Clears the recording store's audio player service each time this is invoked.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingStore

class CallRecordingsEffectSuspendLambda(
    private val store: CallRecordingStore
) {
    suspend operator fun invoke() = store.audioPlayerService.clear()
}
