package logging

import android.util.Log

/**
 * The app's plain debug log for one-off messages.
 */
object AppLogger {
    fun log(message: String) {
        Log.d("EPhoneLogTag", message)
    }
}
