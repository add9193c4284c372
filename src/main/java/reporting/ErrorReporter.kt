package reporting

import android.util.Log

/**
 * Reports handled errors: the app keeps running after each one. One shared instance; callers reach
 * it as instance, instance(), getInstance() or get(), which all return the same object.
 */
class ErrorReporter private constructor() {

    /**
     * Records the error with its stack trace. Nothing is thrown back to the caller.
     */
    fun report(error: Throwable) {
        Log.e(TAG, error.message ?: error.javaClass.name, error)
    }

    fun recordException(error: Throwable) = report(error)

    fun reportError(error: Throwable) = report(error)

    companion object {
        private const val TAG = "ErrorReporter"

        @JvmField
        val instance = ErrorReporter()

        @JvmStatic
        fun instance(): ErrorReporter = instance

        @JvmStatic
        fun getInstance(): ErrorReporter = instance

        @JvmStatic
        fun get(): ErrorReporter = instance
    }
}
