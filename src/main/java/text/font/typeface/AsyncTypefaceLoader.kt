/*
 * Holds a coroutine scope for typeface loading in which failures are swallowed. Its no-op
 * exception handler keeps errors from being reported, and its SupervisorJob keeps one failing
 * child from cancelling its siblings.
 */
package text.font.typeface

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class AsyncTypefaceLoader(
        private val asyncTypefaceCache : AsyncTypefaceCache
) {
    private object ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are ignored.
        }
    }

    /**
     * EmptyCoroutineContext adds nothing, and no dispatcher is set, so launches here run on
     * Dispatchers.Default.
     */
    private val scope = CoroutineScope(ErrorHandler + EmptyCoroutineContext + SupervisorJob())
}
