package app.storage.queue

import app.recording.eventflow.AutoRecordingMode
import optional.Optional

interface ConfigStore {
  /**
   * Stores the call-recording mode; the next read gives it back.
   */
  suspend fun setCallRecordingSetting(option: AutoRecordingMode)

  suspend fun getCallRecordingSetting(): Optional<AutoRecordingMode>
}
