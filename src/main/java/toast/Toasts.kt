package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.koin.core.context.GlobalContext

/**
 * Shows a toast from any thread: it is posted to the main looper, with the Application from Koin
 * as its context. Short unless isShortToast is false.
 */
fun showToast(message: String, isShortToast: Boolean = true) {
    val context = GlobalContext.get().get<Application>()
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(context, message, if (isShortToast) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}

fun makeToast(message: String, isShortToast: Boolean = true) = showToast(message, isShortToast)

/**
 * The lock page's name for showToast.
 */
fun doToastEffect(message: String, isShortToast: Boolean = true) = showToast(message, isShortToast)

object ToastUtil {
    fun show(message: String, isShortToast: Boolean = true) = showToast(message, isShortToast)
}

/**
 * The bank send-money preset's name for showToast: a long toast. showEffectOnTopOfNavRoute has no
 * bearing on a system toast, which shows above every page.
 */
fun sendToastEvent(message: String, showEffectOnTopOfNavRoute: Boolean) = showToast(message, false)
