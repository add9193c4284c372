package app.ui.common

import android.widget.Toast
import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * UI Effect to show a regular toast message.
 * Call from a thread with a Looper, normally the main thread, as Toast requires.
 */
fun DoToastEffect(
  message: String,
  isShort: Boolean = true,
) {
  val context = GlobalContext.get().get<Context>()
  val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG

  Toast.makeText(context, message, duration).show()
}
