/*
 * Builds and shows an error-styled custom toast. show() takes the Context registered in the Koin
 * global container and turns isShort into a Toast duration. It then passes the clear icon, the
 * error and default text colours and the dismissible flag to CustomToast.make.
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
 * UI Effect to show an error toast message with customized appearance.
 */
class ShowErrorToastEffect(
  private val message: String,
  private val isShort: Boolean,
  private val isDismissible: Boolean,
) {
  fun show() {
    val context = GlobalContext.get().get<Context>()
    // isShort true gives Toast.LENGTH_SHORT and false gives Toast.LENGTH_LONG.
    val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    val fontFamily: Typeface = CustomToast.typeface
    
    val errorToast = CustomToast.make(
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
