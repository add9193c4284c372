package app.ephone.actions

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the app set ID task to a coroutine. A failed task resumes with null, so the identity is
 * still built without an app set ID.
 */
class TaskResultListener(
    private val continuation: Continuation<AppSetIdInfo?>,
) : OnCompleteListener<AppSetIdInfo> {
    override fun onComplete(task: Task<AppSetIdInfo>) {
        continuation.resume(if (task.isSuccessful) task.result else null)
    }
}
