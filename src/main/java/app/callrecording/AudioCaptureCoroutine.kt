package app.callrecording

import android.content.ContentValues
import android.media.MediaRecorder
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.startup.AppStoreContext
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.call.state.CallDirections
import reporting.ErrorReporter

suspend fun AudioCaptureCoroutine(session: CallRecordingSession, recordingTitle: String, callType: Int) {
    val mediaDir = File(session.appContext.getFilesDir(), "/recordings")

    if (!mediaDir.exists())
        mediaDir.mkdirs()

    // hh is a 12-hour field with no AM/PM marker, and the name only goes down to the second, so
    // the same title and type can give the same file name twice.
    val formatter = java.text.SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.US)
    val prettyDate = formatter.format(java.util.Date())
    val prettyCallType = CallDirections.nameOf(callType).uppercase(Locale.US)

    val mediaFile = File("${mediaDir?.absolutePath}/${recordingTitle}-$prettyCallType-${prettyDate}.mp3")
    session.fileName = mediaFile.name
    session.filePath = mediaFile.absolutePath

    session.recorder = MediaRecorder()
    val values = ContentValues(4)
    values.put(MediaStore.Audio.Media.TITLE, mediaFile.name)
    values.put(MediaStore.Audio.Media.DISPLAY_NAME, mediaFile.name)
    // MediaStore expects DATE_ADDED in seconds since the epoch, not milliseconds.
    values.put(MediaStore.Audio.Media.DATE_ADDED, (System.currentTimeMillis() / 1000).toInt())

    values.put(
      MediaStore.Audio.Media.MIME_TYPE,
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "audio/mp3" else "audio/mpeg"
    )

    // The file path is written to the row only below Android Q.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      values.put(MediaStore.Audio.Media.DATA, mediaFile.absolutePath)
    }

    AppStoreContext.context.getContentResolver()
      .insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values)
    // MediaRecorder needs the source set before the format, and the format before the encoder. A
    // failure here is only reported, and prepare() still runs.
    try {
      session.recorder?.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
      session.recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
      session.recorder?.setOutputFile(mediaFile)
      session.recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    } catch (e: Exception) {
      ErrorReporter.getInstance().recordException(e)
    }

    session.recorder?.prepare()
    session.recorder?.start()
    Log.d("Recording", "Created file for capture target: ${mediaFile.absolutePath}")

    withContext(Dispatchers.IO) {
        Log.d("Recording", "Audio capture finished for ${mediaFile.absolutePath}. File size is ${mediaFile.length()} bytes.")
    }
}
