package app.state

import android.util.Log

/**
 * The app's warning log for failures that are handled and passed on (the USSD manager's sign-in).
 */
object Logger {
    fun w(throwable: Throwable) {
        Log.w("EPhoneLogTag", throwable)
    }
}
