/*
 * Runs a seek on the audio player and reports the outcome as a page event. The seek runs on the IO
 * dispatcher. Its Result becomes PositionChanged or PositionChangeFailed. That event is passed to
 * eventHandler and also returned from execute.
 */
package app.ephone.recording.store.presentation

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeekPositionEffect(
    val eventHandler: CallRecordingsPageEventHandler,
    val recordingService: RecordingService,
    val requestEvent: CallRecordingsPageEvents,
) {
    suspend fun execute() =
        withContext(Dispatchers.IO) {
            // Throws ClassCastException if requestEvent is not PositionChangeRequested.
            recordingService.audioPlayerService
                .seek((requestEvent as CallRecordingsPageEvents.PositionChangeRequested).seekToPosition)
        }.let { result ->
            when (result) {
                is Result.Success ->
                    CallRecordingsPageEvents.PositionChanged(
                        (result.value as Number).toLong()
                    )

                is Result.Failure ->
                    CallRecordingsPageEvents.PositionChangeFailed(
                        result.error
                    )
            }
        }.also {
            // The handler gets the event before execute returns it.
            eventHandler.invoke(it)
        }
}
