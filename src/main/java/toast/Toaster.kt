package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.koin.core.context.GlobalContext

/**
 * Shows a short toast from any thread: the toast is posted to the main looper with the
 * application context that Koin holds.
 */
object Toaster {
    fun show(message: String) {
        val context = GlobalContext.get().get<Context>()
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

typealias Toasts = Toaster
