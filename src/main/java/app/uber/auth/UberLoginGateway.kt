/*
 * Contract for Uber login: open the sign-in page, turn a redirect URL into a profile result,
 * report success.
 */
package app.uber.auth

import optional.Loaded
import result.Result
import uber.UberUserProfile

interface UberLoginGateway {
    fun openLoginPage()
    suspend fun processLoginRedirect(redirectUrl: String): Result<Any,UberUserProfile>
    fun loginSuccess():Result.Success<Loaded<UberUserProfile>>
}
