package app.storage.queue

import result.Result
import errors.RecordingError

/**
 * The player of call recordings (AudioPlayerServiceImpl): one recording plays at a time, named by its id.
 */
interface EventQueue {
  suspend fun play(registrationId: String): Result<RecordingError, Long>

  suspend fun pause(item: String): Result<RecordingError, Unit>

  suspend fun stop(): Result<RecordingError, Unit>

  suspend fun seek(positon: Long): Result<RecordingError, Long>
}
