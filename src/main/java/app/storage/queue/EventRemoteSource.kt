/*
 * Declares remote access to call recordings: list them all, fetch one by id, and update one.
 */
package app.storage.queue

import app.calls.recording.CallRecording
import result.Result
import errors.LoadRecordingsError

interface EventRemoteSource {
  suspend fun getAll(): Result<LoadRecordingsError, List<CallRecording>>

  suspend fun fetch(id: String): Result<LoadRecordingsError, Unit>

  /**
   * On success yields a CallRecording, otherwise a LoadRecordingsError.
   */
  suspend fun update(
    recording: CallRecording
  ): Result<LoadRecordingsError, CallRecording>
}
