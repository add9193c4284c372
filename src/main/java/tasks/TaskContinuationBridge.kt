/*
 * Resumes a suspended coroutine once a Task completes: with its exception if it failed, as
 * cancelled if the task was cancelled, otherwise with the task's result.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges a [Task] result into the suspending caller's [CancellableContinuation].
 */
class TaskContinuationBridge<TResult>(
    private val continuation: CancellableContinuation<Any?>,
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        // The exception is checked before isCanceled, so a task that reports an exception is
        // resumed with that exception rather than treated as cancelled.
        if (exception != null) {
            continuation.resumeWithException(exception)
            return
        }
        if (task.isCanceled) {
            continuation.cancel(null)
            return
        }
        continuation.resume(task.result)
    }
}
