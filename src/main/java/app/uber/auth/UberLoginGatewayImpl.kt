/*
 * Opens Uber's OAuth authorization page in a browser, then exchanges the redirect URL for an
 * access token through UberApi. Every success yields the one profile object held in tokenStore; a
 * token failure is passed back unchanged.
 */
package app.uber.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ephone.uber.domain.UberAccessToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import optional.Loaded
import result.Result
import uber.UberUserProfile

class UberLoginGatewayImpl(private val uberAPI: UberApi)  : UberLoginGateway,KoinComponent {

    /**
     * Created empty once per instance; processLoginRedirect and loginSuccess both return this same
     * object, which is not filled from the token here.
     */
    private val tokenStore =  UberUserProfile( )
    override fun openLoginPage() {
        val intent= Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://login.uber.com/oauth/v2/authorize?client_id=YOUR_UBER_CLIENT_ID&response_type=code")
        )
         // The Context is fetched from Koin each time the page is opened, not held by the class.
         get<Context>().startActivity(intent)
    }
    override suspend fun processLoginRedirect(redirectUrl: String): Result<Any, UberUserProfile> {
        return when (val result = uberAPI.getAccessToken(redirectUrl)) {
            is Result.Success -> {
                // the token itself is not kept; only the profile is reported
                val accessToken: UberAccessToken = result.value
                Result.Success(tokenStore)
            }
            is Result.Failure -> result
        }
    }

    override fun loginSuccess(): Result.Success<Loaded<UberUserProfile>> = Result.Success(Loaded(tokenStore))
}
