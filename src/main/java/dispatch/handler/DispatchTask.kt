/*
 * Runnable that resumes a waiting coroutine with Unit when the handler runs it.
 */
package dispatch.handler

import kotlinx.coroutines.CancellableContinuation

class DispatchTask(
    val continuation: CancellableContinuation<Unit>,
    val dispatcher: HandlerContext
) : Runnable {
    override fun run() = with(continuation) { dispatcher.resumeUndispatched(Unit) }
}
