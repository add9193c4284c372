/*
 * Request body for phone-number login, serialized under the property names; referralCode must be
 * passed, possibly null, while country defaults to null.
 */
package app.ephone.feature.account.domain.ports

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AutoLoginWithPhoneNumberRequest(
    @SerialName("phoneNumber") val phoneNumber: String,
    @SerialName("appCheckToken") val appCheckToken: String,
    @SerialName("messagingToken") val messagingToken: String,
    @SerialName("referralCode") val referralCode: String?,
    @SerialName("country") val country: String? = null
)
