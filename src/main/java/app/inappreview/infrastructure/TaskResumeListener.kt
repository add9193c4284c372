/*
 * Connects a Play services Task to a suspended coroutine: when the task completes, its result
 * resumes the continuation, or its exception is thrown at the suspension point.
 */
package app.inappreview.infrastructure

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TaskResumeListener<TResult> (
    private val continuation: Continuation<TResult>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {

        // A failed task without an exception still fails, with a generic RuntimeException.
        if (task.isSuccessful) {
            continuation.resume(
                task.result
            )
        }

        else continuation.resumeWithException(
            task.exception ?: RuntimeException("Unknown task exception")
        )
    }
}
