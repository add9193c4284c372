/*
 * Stops the audio player and reports the outcome as a page event. The stop call runs on the IO
 * dispatcher. Its Result becomes StopRecordingSucceeded or StopRecordingFailed, which is passed to
 * eventHandler and returned.
 */
package app.ephone.recording.store.presentation

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopRecordingEffect(
    val eventHandler: CallRecordingsPageEventHandler,
    val recordingService: RecordingService,
    val requestEvent: CallRecordingsPageEvents,
) {
    /**
     * requestEvent must be StopRecordingRequested, or the cast in the first line throws before
     * stop runs.
     */
    suspend fun execute() =
        withContext(Dispatchers.IO) {
            // The recording id is read, but the stop call does not take it
            (requestEvent as CallRecordingsPageEvents.StopRecordingRequested).recordingId
            // Its Result is what the let block below branches on.
            recordingService.audioPlayerService.stop()
        }.let { result ->
            when (result) {
                is Result.Success ->
                    CallRecordingsPageEvents.StopRecordingSucceeded(
                        (requestEvent as CallRecordingsPageEvents.StopRecordingRequested).recordingId!!
                    )

                is Result.Failure ->
                    CallRecordingsPageEvents.StopRecordingFailed(
                        result.error
                    )
            }
        }.also {
            // On success the recordingId!! above throws if the id is null, so the handler is never
            // called in that case.
            eventHandler.invoke(it)
        }
}
