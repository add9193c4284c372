package dispatch.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    val defaultFlag: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * The dispatcher for the main looper, or null if creating it failed.
     */
    val mainDispatcher: HandlerDispatcher? =
        runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

    /**
     * Creates an async handler for [looper]; falls back to a plain handler when the hidden constructor is missing.
     */
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28 and later has createAsync; async handler messages are not held by sync
            // barriers.
            val handlerClass: Class<*> = Handler::class.java
            // Exceptions here propagate; mainDispatcher's runCatching turns them into null.
            handlerClass.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Hidden constructor (looper, callback, async); passing true makes the handler async.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // A plain handler is synchronous, so its messages wait behind sync barriers.
                Handler(looper)
            }
        }

}
