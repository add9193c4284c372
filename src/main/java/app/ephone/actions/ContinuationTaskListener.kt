/*
 * Adapts a Task completion callback to a coroutine Continuation. It resumes with the task value
 * cast to b_2? when q() is true, otherwise with null, and never resumes with an exception.
 */
package app.ephone.actions

import ds.b_2
import kotlin.coroutines.Continuation
import kt.OnCompleteListener
import kt.Task

class ContinuationTaskListener<TResult>(
    val continuation: Continuation<b_2?>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.q()) continuation.resumeWith(Result.success(task.m() as b_2?))
        else continuation.resumeWith(Result.success(null))
    }
}
