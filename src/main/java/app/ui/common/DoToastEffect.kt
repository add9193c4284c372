package app.ui.common

import android.widget.Toast
import android.content.Context
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/**
 * UI Effect to show a regular toast message.
 * Shown on the main thread, as Toast requires; callers run it from their effects' threads.
 */
fun DoToastEffect(
  message: String,
  isShort: Boolean = true,
) {
  val context = GlobalContext.get().get<Context>()
  val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG

  ContextCompat.getMainExecutor(context).execute { Toast.makeText(context, message, duration).show() }
}
