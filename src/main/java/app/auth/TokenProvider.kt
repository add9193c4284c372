package app.auth

import app.action.AppActionError
import app.action.AppActionType
import result.Result

interface TokenProvider {
    /**
     * Failures come back as AppActionError inside the Result.
     */
    suspend fun requestToken(
        provider: String
    ): Result<AppActionError, AppActionType>

    fun invalidate(
        provider: String
    )
}
