/*
 * Builds and shows a success-styled custom toast in the same way as the error effect, but with the
 * check icon and the success colour. show() needs Koin to have been started with a Context,
 * because it resolves that Context through GlobalContext.
 */
package app.ui.common

import android.graphics.Typeface
import android.widget.Toast
import androidx.core.content.ContextCompat
import android.content.Context
import org.koin.core.context.GlobalContext
import app.ui.toast.CustomToast
import com.jalvelio.ephone.R
import resources.loadDrawable

/**
 * UI Effect to show a success toast message with customized appearance.
 */
class ShowSuccessToastEffect(
  private val message: String,
  private val isShort: Boolean,
  private val isDismissible: Boolean,
) {
  fun show() {
    val context = GlobalContext.get().get<Context>()
    // A short toast when isShort is true, otherwise a long one.
    val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    val fontFamily: Typeface = CustomToast.typeface
    
    val successToast = CustomToast.make(
      context,
      message,
      loadDrawable(context, R.drawable.ic_check_white_24dp),
      ContextCompat.getColor(context, R.color.successColor),
      ContextCompat.getColor(context, R.color.defaultTextColor),
      duration,
      isDismissible,
    )
    successToast.show()
  }
}
