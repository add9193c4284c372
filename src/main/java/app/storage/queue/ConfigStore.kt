package app.storage.queue

import app.recording.eventflow.AutoRecordingMode
import app.recording.eventflow.OnEventContinuation

interface ConfigStore {
  /**
   * Both calls return Any?, so callers must check the returned value's type.
   */
  fun save(mode: AutoRecordingMode, onSuccess: OnEventContinuation): Any?

  fun load(type: OnEventContinuation): Any?
}
