package app.storage.queue

import result.Result
import errors.RecordingError

interface EventQueue {
  /**
   * Failure comes back as a RecordingError inside the Result.
   */
  suspend fun insert(value: String): Result<RecordingError, Unit>

  suspend fun getCount(param: Long): Result<RecordingError, Long>

  suspend fun getCountFor(param: String): Result<RecordingError, Long>

  suspend fun clear()
}
