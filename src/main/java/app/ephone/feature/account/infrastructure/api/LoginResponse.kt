/*
 * Holds the reply from login and auto-login: the signed-in account together with its token.
 */
package app.ephone.feature.account.infrastructure.api

import androidx.annotation.Keep
import app.ephone.feature.account.infrastructure.models.AccountAPIModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginResponse(
    @SerialName("account")
    val account: AccountAPIModel,
    @SerialName("token")
    val token: String
)
