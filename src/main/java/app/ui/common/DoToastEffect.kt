package app.ui.common

import android.widget.Toast
import androidx.datastore.preferences.protobuf.h1_2

/**
 * UI Effect to show a regular toast message.
 */
class DoToastEffect(
  private val message: String,
  private val isShort: Boolean,
) {
  /**
   * Call from a thread with a Looper, normally the main thread, as Toast requires.
   */
  fun show() {
    val context = h1_2.s
    val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG

    Toast.makeText(context, message, duration).show()
  }
}
