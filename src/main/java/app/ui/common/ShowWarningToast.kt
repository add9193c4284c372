/*
 * Displays a warning message as a custom toast with an error icon and the warning and default text
 * colours, using a short or long duration chosen by the constructor flag.
 */
package app.ui.common

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import resources.loadDrawable
import app.ui.toast.CustomToast
import com.jalvelio.ephone.R

class ShowWarningToast(private val context: Context, private val message: String, private val shortDuration: Boolean) {
    fun show() {
        // Each show() call builds a fresh toast and displays it.
        CustomToast.make(
            context,
            message,
            loadDrawable(context, R.drawable.ic_error_outline_white_24dp),
            ContextCompat.getColor(context, R.color.warningColor),
            ContextCompat.getColor(context, R.color.defaultTextColor),
            if (shortDuration) {
                Toast.LENGTH_SHORT
            } else {
                Toast.LENGTH_LONG
            },
            true
        ).show()
    }
}
