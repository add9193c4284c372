package app.callrecording

import android.content.Context
import android.media.MediaRecorder
import app.call.state.PhoneCall

class CallRecordingSession(val appContext: Context) {
  var recorder: MediaRecorder? = null
  /**
   * These stay empty until AudioCaptureCoroutine names the file.
   */
  var fileName: String = ""
  var filePath: String = ""
  var statusListener: PhoneCall? = null

  /**
   * Starts recording into a new file named from the title and the call's direction (AudioCaptureCoroutine).
   */
  suspend fun captureAudio(title: String, callType: Int) = AudioCaptureCoroutine(this, title, callType)

  /**
   * Stops the running recording and frees the recorder; the file keeps its name and path.
   */
  fun stopAudio() {
    try {
      recorder?.stop()
    } finally {
      recorder?.release()
      recorder = null
    }
  }
}
