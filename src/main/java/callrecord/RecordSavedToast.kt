/*
 * Shows a short "Record Saved" toast, using the context from AppStoreContext, when run as a
 * coroutine block. It never suspends and returns Unit.
 */
package callrecord

import android.widget.Toast
import app.startup.AppStoreContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class RecordSavedToast(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit?> {
        return RecordSavedToast(completion as Continuation<Any?>) as Continuation<Unit?>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit?>): Any? {
        return (create(p1, p2) as RecordSavedToast).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Toast.makeText needs a thread with a Looper, so this block must run on one. create
        // ignores the scope value, so each call builds a fresh instance.
        Toast.makeText(AppStoreContext.getContext(), "Record Saved", Toast.LENGTH_SHORT).show()
        return Unit
    }
}
