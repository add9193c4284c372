/*
 * Cancellation callback that removes the pending block from the dispatcher's handler queue; the
 * cause is ignored.
 */
package dispatch.handler

class RemoveCallbackOnCancel(
    val dispatcher: HandlerContext,
    val block: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(block)
    }
}
