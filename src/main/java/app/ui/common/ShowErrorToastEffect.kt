package app.ui.common

import android.graphics.Typeface
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.h1_2
import com.jalvelio.ephone.R
import resources.loadDrawable

/**
 * UI Effect to show an error toast message with customized appearance.
 */
class ShowErrorToastEffect(
  private val message: String,
  private val isShort: Boolean,
  private val isDismissible: Boolean,
) {
  /**
   * Call from a thread with a Looper, normally the main thread, as Toast requires.
   */
  fun show() {
    val context = h1_2.s
    val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    val fontFamily: Typeface = f50.a_2.a
    
    // Argument order: clear icon, errorColor, defaultTextColor, duration, dismissibility; only the
    // icon and first color differ from the success toast.
    val errorToast = f50.a_2.a(
      context,
      message,
      loadDrawable(context, R.drawable.ic_clear_white_24dp),
      ContextCompat.getColor(context, R.color.errorColor),
      ContextCompat.getColor(context, R.color.defaultTextColor),
      duration,
      isDismissible,
    )
    errorToast.show()
  }
}
