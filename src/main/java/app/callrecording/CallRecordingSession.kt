package app.callrecording

import android.content.Context
import android.media.MediaRecorder
import app.call.state.Call2

class CallRecordingSession(val appContext: Context) {
  var recorder: MediaRecorder? = null
  /**
   * These stay empty until AudioCaptureCoroutine names the file.
   */
  var fileName: String = ""
  var filePath: String = ""
  var statusListener: Call2? = null
}
