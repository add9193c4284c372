/*
 * Serializable request body that pairs a device id with a referral code.
 */
package app.ephone.invites.infrastructure.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReferralFoundRequestBody(
    val deviceId: String,
    val referralCode: String
)
