/*
 * Declares a contract that runs a deeplink string to a boxed result or error, and invalidates
 * links.
 */
package app.auth

import app.action.AppActionType as AppActionError
import app.action.BoxedContent
import app.action.AppActionType
import result.Result

interface TokenProvider {
    suspend fun executeFromDeeplink(
        link: String
    ): Result<AppActionError, BoxedContent>

    fun invalidate(
        link: String
    )
}
