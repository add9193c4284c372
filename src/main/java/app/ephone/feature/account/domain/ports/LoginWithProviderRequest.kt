/*
 * Login request built from a provider ID token and a messaging token; referralCode has no default,
 * so callers must pass it, even as null.
 */
package app.ephone.feature.account.domain.ports

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@Keep
data class LoginWithProviderRequest(
    @SerialName("idToken") val idToken: String,
    @SerialName("messagingToken") val messagingToken: String,
    @SerialName("referralCode") val referralCode: String?
)
