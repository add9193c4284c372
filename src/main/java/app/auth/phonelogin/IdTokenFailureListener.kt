/*
 * Resumes a suspended coroutine when a Firebase phone-credential call fails, delivering a
 * Result.Failure instead of throwing.
 */
package app.auth.phonelogin

import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import com.google.firebase.auth.FirebaseAuthException
import kotlin.coroutines.Continuation
import result.Result
import com.google.android.gms.tasks.OnFailureListener as FailureCallback

internal class IdTokenFailureListener(
    private val continuation: Continuation<Result<GetIdTokenByPhoneCredentialFailure, String>>
) : FailureCallback {
    override fun onFailure(task: Exception) {
        // Only FirebaseAuthException carries an errorCode. Two codes map to specific failures, and
        // any other code becomes Unknown holding that code.
        if (task is FirebaseAuthException) {
            val res = when (task.errorCode) {
                "ERROR_SESSION_EXPIRED" -> {
                    GetIdTokenByPhoneCredentialFailure.SessionExpired
                }

                "ERROR_INVALID_VERIFICATION_CODE" -> {
                    GetIdTokenByPhoneCredentialFailure.IncorrectVerificationCode
                }

                else -> GetIdTokenByPhoneCredentialFailure.Unknown(task.errorCode)
            }
            // The failure is wrapped in a successful kotlin.Result, so the awaiting coroutine
            // receives a value rather than an exception.
            continuation.resumeWith(kotlin.Result.success(Result.Failure(res)))
        } else {
            // Other exceptions fall back to the message, or to toString() when the message is
            // null.
            val res =
                GetIdTokenByPhoneCredentialFailure.Unknown(task.message ?: task.toString())
            continuation.resumeWith(kotlin.Result.success(Result.Failure(res)))
        }
    }
}
