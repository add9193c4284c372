/*
 * Resumes the awaiting coroutine with Result.Success holding the token string once the ID token
 * request succeeds.
 */
package app.auth.phonelogin

import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import kotlin.coroutines.Continuation
import result.Result
import tokens.IdTokenResult

internal class IdTokenSuccessListener(
    private val continuation: Continuation<Result<GetIdTokenByPhoneCredentialFailure, String>>
) : Function1<IdTokenResult, Unit> {
    override fun invoke(task: IdTokenResult) {
        // The !! throws NullPointerException on a null token, before any resume happens.
        val idToken = task.token!!
        continuation.resumeWith(kotlin.Result.success(Result.Success(idToken)))
    }
}
