package dispatch.handler

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes coroutine exceptions to the thread's uncaught exception pre-handler on API levels 26 and 27.
 */
internal class PreHandlerExceptionHandler :
    kotlin.coroutines.AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    // Cached pre-handler method; `this` means it has not been looked up yet
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(
        context: kotlin.coroutines.CoroutineContext,
        exception: Throwable
    ) {
        // Only executed on API levels 26 and 27
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            // Null when the method is missing, not public static, or the lookup threw.
            val preHandler = preHandler()
            // The receiver is null because only a static method is accepted.
            val preHandlerValue = preHandler?.invoke(null)
            (preHandlerValue as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    private fun preHandler(): Method? {
        // `this` marks "not looked up yet", so a cached null is returned rather than retried.
        if (_preHandler !== this) {
            return _preHandler as Method?
        }
        val handler =
            try {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                    Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                }
            } catch (ignored: Throwable) {
                null
            }
        // Concurrent first calls may each do the lookup and store their result.
        _preHandler = handler
        return handler
    }
}
